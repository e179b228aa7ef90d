/*
 * Static helpers that put remote media into views. Each helper picks Lottie or Glide from the
 * URL's lowercased suffix, except downloadAndPlay, which picks from the response Content-Type.
 * URLs with the JSON or zip suffix go to the Lottie view, and GIF and other URLs go through Glide
 * with caching, fallback or size options. Lottie loads usually set repeat count -1 so the
 * animation loops, then start playback. loadWithCallback reports success or failure from whichever
 * loader runs. The only shared state is the three suffix strings decoded at class load.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class MediaLoader {
    private static final String gifSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String zipSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Warms caches without displaying anything: a JSON-suffixed URL goes to LottieCache with the
     * application context, and any other URL goes to Glide's preload. The view is only a guard, so
     * nothing happens when it is null or the URL is empty.
     */
    public static void preloadMedia(Context context, LottieAnimationView imageView, String url) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            // Lowercasing first means an uppercase extension still matches, as long as the decoded
            // suffix is itself lowercase.
            if (url.toLowerCase().endsWith(jsonSuffix)) {
                LottieCache.loadFromUrl(AppUtils3.getApplication(), url);
            } else {
                Glide.with(context).load(url).preload();
            }
        }
    }

    /**
     * Opens the URL itself and uses the response Content-Type to choose a path. One path reads the
     * body as a zip holding a Lottie composition. The other lets the view fetch the URL directly.
     * The body runs inside a Runnable handed to MainThreadPoster.
     */
    private static void downloadAndPlay(final LottieAnimationView imageView, final String url) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();
                    // An error stream or any status other than 200 abandons the load quietly and
                    // leaves the view unchanged.
                    if (connection.getErrorStream() != null || connection.getResponseCode() != 200) {
                        return;
                    }
                    String contentType = connection.getContentType();
                    if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        final InputStream inputStream = connection.getInputStream();
                        final ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                        // The zip stream, the input stream and the connection are released in the
                        // result callback, after the composition is applied, so they stay open
                        // while LottieCache reads the zip.
                        LottieCache.loadFromZipStream(zipInputStream, null).addListener(new Callback2<ililli>() {
                            @Override
                            public void onResult(ililli composition) {
                                imageView.setComposition(composition);
                                // A repeat count of -1 is Lottie's infinite value, so the
                                // animation loops until stopped.
                                imageView.setRepeatCount(-1);
                                imageView.playAnimation();
                                try {
                                    zipInputStream.close();
                                    inputStream.close();
                                    connection.disconnect();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // On this path the open connection is never read: the view downloads the
                        // URL again on its own, and the connection is only disconnected.
                        imageView.setAnimationFromUrl(url);
                        imageView.setRepeatCount(-1);
                        imageView.playAnimation();
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Makes the same LottieCache.loadFromUrl call that preloadMedia makes for JSON URLs, using the
     * application context.
     */
    public static void clearCache(String url) {
        LottieCache.loadFromUrl(AppUtils3.getApplication(), url);
    }

    /**
     * A non-empty url wins and is loaded as a Lottie animation. alterUrl is only used when url is
     * empty, and then goes through Glide at IMMEDIATE priority. The callback may be null, in which
     * case either path loads without reporting.
     */
    public static void loadWithCallback(LottieAnimationView imageView, String url, String alterUrl, LoadCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            loadLottieUrl(imageView, url, composition -> {
                if (callback != null) {
                    callback.success();
                }
            }, throwable -> {
                if (callback != null) {
                    callback.error();
                }
            });
        } else {
            Glide.with(imageView.getContext()).load(alterUrl).priority(Priority.IMMEDIATE).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        callback.success();
                    }
                    // Returning false lets Glide carry on with its normal handling, so the
                    // drawable is still set on the view.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.error();
                    }
                    // False here also keeps Glide's default failure handling, so any error
                    // drawable still applies.
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * An empty URL returns before the view is touched, and a null view is skipped. The failure
     * listener replaces any earlier one. Composition listeners are added, so repeated calls on the
     * same view accumulate them.
     */
    public static void loadLottieUrl(LottieAnimationView imageView, String url, CompositionListener cl, Callback2<Throwable> l) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView != null) {
            imageView.setAnimationFromUrl(url);
            if (l != null) {
                imageView.setFailureListener(l);
            }
            if (cl != null) {
                imageView.addLottieOnCompositionLoadedListener(cl);
            }
            imageView.setRepeatCount(-1);
            imageView.playAnimation();
        }
    }

    /**
     * GIF URLs cache the original source data (DiskCacheStrategy.DATA) and get no fallback
     * drawable. Other URLs show the fallback resource both on load error and when the model is
     * null.
     */
    public static void loadImageWithFallback(Context context, ImageView imageView, String url, int fallback) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (url.toLowerCase().endsWith(gifSuffix)) {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(context).load(url).apply(options).into(imageView);
            } else {
                RequestOptions options = new RequestOptions().error(fallback).fallback(fallback);
                Glide.with(context).load(url).apply(options).into(imageView);
            }
        }
    }

    /**
     * Same as loadWithCallback with no callback, so results are not reported.
     */
    public static void loadAnimation(LottieAnimationView imageView, String url, String alterUrl) {
        loadWithCallback(imageView, url, alterUrl, null);
    }

    /**
     * Reads a cached result from LottieCache and casts its value to ililli before setting it. Any
     * exception, such as a failed cast or a null value, is printed and the view is left as it was.
     */
    public static void loadCachedAnimation(LottieAnimationView imageView, String cacheKey) {
        try {
            imageView.setComposition((ililli) LottieCache.loadCached(AppUtils3.getApplication(), cacheKey).getValue());
            imageView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAnimationUrl(LottieAnimationView imageView, String url) {
        loadLottieUrl(imageView, url, null, null);
    }

    /**
     * The size override applies only when both sides are positive. For example, (200, 0) loads at
     * Glide's default size. GIFs also cache source data.
     */
    public static void loadImageSized(Context context, ImageView imageView, String fileUrl, int width, int height) {
        if (!TextUtils.isEmpty(fileUrl) && imageView != null) {
            if (fileUrl.toLowerCase().endsWith(gifSuffix)) {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(context).load(fileUrl).apply(options).into(imageView);
            } else {
                RequestOptions options = new RequestOptions();
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(context).load(fileUrl).apply(options).into(imageView);
            }
        }
    }

    public static void loadImageDefault(Context context, ImageView imageView, String fileUrl) {
        // Passing 0, 0 skips the override in loadImageSized.
        loadImageSized(context, imageView, fileUrl, 0, 0);
    }

    /**
     * JSON and zip suffixes both hand the URL to the Lottie view. No repeat count is set, so the
     * view keeps its current one. Anything else loads as a plain image, which works because
     * LottieAnimationView is an ImageView.
     */
    public static void loadMediaAuto(Context context, LottieAnimationView imageView, String fileUrl) {
        if (!TextUtils.isEmpty(fileUrl) && imageView != null) {
            if (fileUrl.toLowerCase().endsWith(jsonSuffix)) {
                imageView.setAnimationFromUrl(fileUrl);
                imageView.playAnimation();
            } else if (fileUrl.toLowerCase().endsWith(zipSuffix)) {
                imageView.setAnimationFromUrl(fileUrl);
                imageView.playAnimation();
            } else {
                loadImageDefault(context, imageView, fileUrl);
            }
        }
    }

}
