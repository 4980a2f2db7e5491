/*
 * Plain mutable holder of public fields describing a file entry; type starts at 0.
 */
package com.selvenor.entitys;

public class FileListEntity {

    public FileListEntity() {
    }

    public String name;
    public String key;
    public String downloadPath;

    public int type = 0;

    public String[] urls;
    public String names[];


}
