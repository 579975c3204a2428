/*
 * Builds and keeps one Fresco image pipeline configuration, plus small helpers for rounding,
 * controller reuse and decode options. getImagePipelineConfig creates the configuration on its
 * first call through configureCaches and returns that same object afterwards, so a context passed
 * on later calls is not used. configureCaches sizes the bitmap memory cache from a quarter of the
 * heap limit and sets up a main disk cache and a small-image disk cache under one base path, kept
 * apart by directory name.
 */
package com.tordatia.aotapp.config;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.brametix.sdyu_lib.adapter.utils.FileUtils;

import java.io.File;

public class FrescoConfig {
    /**
     * Read once at class load; a heap limit of 256 MiB gives a memory cache limit of 64 MiB.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;

    /**
     * Main disk cache limits in bytes: 50 MiB normally, 30 MiB on low disk space, 10 MiB on very
     * low.
     */
    public final static int MAX_DISK_CACHE_SIZE = 52428800;
    public final static int MAX_DISK_CACHE_LOW_SIZE = 31457280;
    public final static int MAX_DISK_CACHE_VERYLOW_SIZE = 10485760;

    /**
     * Small-image disk cache limits in bytes: 20 MiB, 10 MiB on low disk space, 5 MiB on very low.
     */
    public final static int MAX_SMALL_DISK_CACHE_SIZE = 20971520;
    public final static int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10485760;
    public final static int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5242880;

    private static final String IMAGE_PIPELINE_CACHE_DIR = "iot_image_cache";
    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "iot_image_small_cache";

    private static ImagePipelineConfig sImagePipelineConfig;

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if (sImagePipelineConfig == null) {
            sImagePipelineConfig = configureCaches(context);
        }
        return sImagePipelineConfig;
    }

    private static ImagePipelineConfig configureCaches(Context context) {

        int maxMemoryCacheSize = MAX_MEMORY_CACHE_SIZE;
        // The total size and the eviction-queue size share the quarter-heap limit, while the image
        // counts and single-image size are left unbounded at Integer.MAX_VALUE.
        MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                maxMemoryCacheSize,// 内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,// 内存缓存中图片的最大数量。
                maxMemoryCacheSize,// 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,// 内存缓存中准备清除的总图片的最大数量。
                Integer.MAX_VALUE);// 内存缓存中单个图片的最大大小。

        // Hands back the same params object on each call, so the limits stay fixed for the life of
        // the pipeline.
        Supplier<MemoryCacheParams> bitmapCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };

        // Both disk caches sit under this one directory and differ only in their directory names.
        String path = FileUtils.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        //配置Bitmap缓存的较小部门缓存参数;
        DiskCacheConfig smallDiskCacheConfig =
                DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(new File(path))
                        .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                        .setMaxCacheSize(MAX_SMALL_DISK_CACHE_SIZE)
                        .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                        .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                        .build();

        // 主要的磁盘缓存参数,用于存放原图
        DiskCacheConfig mainDiskCacheConfig =
                DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(new File(path))
                        .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                        .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                        .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                        .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                        .build();
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig)
                .build();
    }

    /**
     * Returns a new RoundingParams on each call, with every corner rounded by a radius of 7.
     */
    public static RoundingParams getRoundingParams() {
        return RoundingParams.fromCornersRadius(7f);
    }

    /**
     * Configures and returns the builder passed in rather than a new one; passing the view's
     * current controller as the old one lets Fresco reuse it.
     */
    public static SimpleDraweeControllerBuilder getSimpleDraweeControllerBuilder(SimpleDraweeControllerBuilder simpleDraweeControllerBuilder,
                                                                                 Uri uri, Object callerContext, DraweeController oldController) {

        return simpleDraweeControllerBuilder
                .setUri(uri)
                .setCallerContext(callerContext)
                .setOldController(oldController);
    }

    public static ImageDecodeOptions getImageDecodeOptions() {
        return ImageDecodeOptions.newBuilder()
                .setUseLastFrameForPreview(true)// 配置用于预览加载的最后一帧
                .build();
    }

}
