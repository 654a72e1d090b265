/*
 * An immutable path holder, Serializable so it can travel in an Intent extra under "photo".
 */
package com.highfivestudio.flowerwallpaperhd.domain;

import java.io.Serializable;

/**
 * A photo that Glide can load from its path.
 */
public final class Photo implements Serializable {
    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
