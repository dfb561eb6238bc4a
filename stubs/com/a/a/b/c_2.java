/*
 * Stand-in for Universal Image Loader's DisplayImageOptions and its builder under the short names
 * the app calls; it hands on to com.nostra13.universalimageloader 1.9.5.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** Image while loading. */
        public a a(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        /** Image for an empty or failed uri. */
        public a b(int imageRes) {
            builder.showImageForEmptyUri(imageRes).showImageOnFail(imageRes);
            return this;
        }

        /** Caches in memory. */
        public a a() {
            builder.cacheInMemory(true);
            return this;
        }

        /** Caches on disk. */
        public a b() {
            builder.cacheOnDisk(true);
            return this;
        }

        /** Builds. */
        public c_2 c() {
            return new c_2(builder.build());
        }
    }
}
