/*
 * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapter calls
 * getItemType to pick a row layout for each item.
 */
package com.selvenor.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PalmDetailTestBean implements MultiItemEntity {
    public PalmDetailTestBean(TestEntity entity, int itemType){
    }

    public PalmDetailTestBean(PalmDetailViewEntity entity,int itemType){
    }
    @Override
    public int getItemType() {
        return 0;
    }
}
