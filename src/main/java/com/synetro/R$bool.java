/*
 * Names boolean resource ids as constants in a holder that cannot be instantiated. Type byte 0x04
 * with entries 0x0000 through 0x0006 gives seven ids, so workmanager_test_configuration at
 * 0x7f040006 is entry 6.
 */
package com.synetro;

/** Resource ids — maps resource names to their packed [package:8][type:8][entry:16] ids. */
public final class R$bool {
    private R$bool() {}
    public static final int abc_action_bar_embed_tabs = 0x7f040000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f040001;
    public static final int enable_system_alarm_service_default = 0x7f040002;
    public static final int enable_system_foreground_service_default = 0x7f040003;
    public static final int enable_system_job_service_default = 0x7f040004;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f040005;
    public static final int workmanager_test_configuration = 0x7f040006;
}
