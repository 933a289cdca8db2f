/*
 * Decodes a single video frame into a pooled bitmap resource. decode reads the frame time, frame
 * option and downsample strategy from the options, applying defaults where they are missing, opens
 * a fresh MediaMetadataRetriever through the data source opener, and hands it to extractFrame.
 * extractFrame first tries a frame scaled to the requested size and falls back to a full-size
 * frame. The retriever is released on every path, and runtime failures reach the caller as
 * IOException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.IOException;

/**
 * An {@link SourceDecoder} that decodes {@link android.graphics.Bitmap}s from a specified frame in a
 * video read through a {@link android.media.MediaMetadataRetriever}.
 * <p>
 * If no frame is specified, the frame is taken at the retriever's default time.  See {@link
 * android.media.MediaMetadataRetriever#getFrameAtTime(long, int)} for details.
 */
public final class VideoFrameBitmapDecoder implements SourceDecoder {
  /**
   * Frame time in microseconds; the default -1 is the only negative value decode accepts.
   */
  public static final OptionKey TARGET_FRAME =
      new OptionKey(
          "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame", -1L,
      new TargetFrameUpdater());
  public static final OptionKey FRAME_OPTION =
      new OptionKey(
          "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption",
          MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
      new FrameOptionUpdater());
  public static final AeadDemKeyManager DEFAULT_OPTION = new AeadDemKeyManager();

  public final BitmapPool bitmapPool;
  public final DataSourceOpener dataSourceOpener;
  public final AeadDemKeyManager fallbackOption;

  /**
   * @param bitmapPool The BitmapPool the decoded Bitmap is wrapped with.
   * @param dataSourceOpener Sets the source on the {@link android.media.MediaMetadataRetriever}.
   */
  public VideoFrameBitmapDecoder(BitmapPool bitmapPool,
      DataSourceOpener dataSourceOpener) {
    this.bitmapPool = bitmapPool;
    this.dataSourceOpener = dataSourceOpener;
    this.fallbackOption = DEFAULT_OPTION;
  }

  public static Bitmap extractFrame(MediaMetadataRetriever mediaMetadataRetriever, long frameTimeMicros, int frameOption, int outWidth, int outHeight, DownsampleStrategy strategy) {
    // Scaled extraction below is skipped below API 27, when either requested size is
    // Integer.MIN_VALUE, or when the strategy is NONE.
    Bitmap result = null;
    // Use the native scaled extraction when sdk is larger or equal to 27.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && outWidth != Integer.MIN_VALUE
        && outHeight != Integer.MIN_VALUE && strategy != DownsampleStrategy.NONE) {
      // A missing or unparseable metadata value, or any failure in the scaled call, is caught
      // below and leaves result null.
      try {
        int originalWidth =
            Integer.parseInt(
                mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int originalHeight =
            Integer.parseInt(
                mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int orientation =
            Integer.parseInt(
                mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

        // A quarter-turn rotation swaps the dimensions, so a 1920x1080 video with rotation 90 is
        // scaled as 1080x1920.
        if (orientation == 90 || orientation == 270) {
          int temp = originalWidth;
          //noinspection SuspiciousNameCombination
          originalWidth = originalHeight;
          originalHeight = temp;
        }

        float scaleFactor = strategy.computeScale(originalWidth, originalHeight, outWidth, outHeight);
        // With a scale of 0.5 that becomes a 540x960 request.
        int width = Math.round(scaleFactor * originalWidth);
        int height = Math.round(scaleFactor * originalHeight);
        result =
            mediaMetadataRetriever.getScaledFrameAtTime(
                frameTimeMicros,
                frameOption,
                width,
                height);

      } catch (Throwable ignored) {
        // On any error fall back to a plain frame below.
      }
    }

    // Also reached when the scaled call returned null.
    if (result == null) {
      result = mediaMetadataRetriever.getFrameAtTime(frameTimeMicros, frameOption);
    }
    return result;
  }

  @Override
  public boolean handles(Object source, DigestOptions options) {
    return true;
  }

  @Override
  public Resource decode(Object resource, int outWidth, int outHeight,
      DigestOptions options) throws IOException {
    long frameTimeMicros = (Long) options.getValue(TARGET_FRAME);
    // -1 passes; any other negative time, such as -5, throws IllegalArgumentException before the
    // retriever is created.
    if (frameTimeMicros < 0 && frameTimeMicros != -1) {
      throw new IllegalArgumentException("Requested frame must be non-negative, or DEFAULT_FRAME, given: "
          + frameTimeMicros);
    }

    Integer frameOption = (Integer) options.getValue(FRAME_OPTION);

    // A missing frame option falls back to OPTION_CLOSEST_SYNC, and a missing strategy falls back
    // to DownsampleStrategy.DEFAULT.
    if (frameOption == null) {
      frameOption = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    }

    DownsampleStrategy strategy = (DownsampleStrategy) options.getValue(DownsampleStrategy.STRATEGY_OPTION);

    if (strategy == null) {
      strategy = DownsampleStrategy.DEFAULT;
    }

    Bitmap result = null;
    MediaMetadataRetriever mediaMetadataRetriever =
        new MediaMetadataRetriever();
    try {
      dataSourceOpener.open(mediaMetadataRetriever, resource);
      result = extractFrame(mediaMetadataRetriever, frameTimeMicros, frameOption, outWidth, outHeight, strategy);
    } catch (RuntimeException e) {
      // Runtime failures from opening or extracting are wrapped as IOException, and the finally
      // block releases the retriever either way.
      throw new IOException(e);
    } finally {
      mediaMetadataRetriever.release();
    }
    // A null frame yields a null resource rather than an exception.
    return result == null ? null : new BitmapResource(bitmapPool, result);
  }
}
