package com.belvitix.puyitou.model;

/**
 * A photo for the void-card application: the local file and, once uploaded, the key the server
 * gave it.
 */
public class InvalidPhoto {
    private String filePath;
    private String key;

    public InvalidPhoto(String filePath, String key) {
        this.filePath = filePath;
        this.key = key;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
