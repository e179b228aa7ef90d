/*
 * Static helpers for drawing a bitmap into a box on a Canvas (tiled, stretched, fitted or
 * center-cropped), decoding image files at reduced size with EXIF rotation, combining and
 * corner-rounding bitmaps, and resolving content Uris to file paths. Each bitmap drawing method
 * saves the canvas, translates and scales to the box, draws at the origin and restores, so the
 * caller's canvas state is unchanged. drawDrawableMode picks one of the first three drawing
 * methods by mode. decodeRotatedFile chains readRotationDegrees, decodeSampledFile and
 * rotateBitmap. getFilePath hands off to getKitKatPath on API 19 and later, which picks a lookup
 * by authority or scheme and queries through getDataColumn.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Modes for drawDrawableMode; any other value draws nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0, MODE_STRETCH = 1, MODE_CENTER = 2;

    /**
     * Only BitmapDrawable and NinePatchDrawable are drawn; any other Drawable, a null or recycled
     * bitmap, or an unknown mode leaves the canvas untouched.
     */
    public static void drawDrawableMode(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE: {
                        drawBitmapTile(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    }
                    case MODE_STRETCH: {
                        drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    }
                    case MODE_CENTER: {
                        drawBitmapFitCenter(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    }
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch ignores both mode and paint, and keeps these new bounds after the call.
            drawable.setBounds(left, top,right, bottom);
            drawable.draw(canvas);
        }
    }

    /**
     * Each axis is scaled on its own, so aspect ratio is not kept: a 100x50 bitmap in a 200x200
     * box gets scaleX 2 and scaleY 4.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        float scaleX = (right - left) / ((float) bitmap.getWidth());
        float scaleY = (bottom - top) / ((float) bitmap.getHeight());
        // save and restore keep the translate and scale from affecting later draws on the caller's
        // canvas.
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    public static void drawBitmapTile(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // paint must be non-null when the bitmap fits, because its shader is read and swapped
        // below.
        int vWidth = right - left, vHeight = bottom - top;
        // Bitmaps larger than the target area are stretched instead of tiled
        if (bitmap.getWidth() > vWidth || bitmap.getHeight() > vHeight) {
            drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
            return;
        }
        // The rect starts at 0,0 because the canvas is translated; the shader works in the same
        // translated space, so tiles start at the box's top-left corner.
        Rect dstRect = new Rect(0, 0, vWidth, vHeight);
        BitmapShader bs = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The caller's shader is kept and put back after drawing so the shared Paint leaves as it
        // came.
        Shader ps = paint.getShader();
        paint.setShader(bs);
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRect(dstRect, paint);
        paint.setShader(ps);
        canvas.restore();
    }

    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        int bitWidth = bitmap.getWidth(), bitHeight = bitmap.getHeight();
        int dstWidth = right - left, dstHeight = bottom - top;
        canvas.save();
        // Only shrinks: a bitmap that fits on both axes is drawn at its natural size, centered.
        if (bitWidth > dstWidth || bitHeight > dstHeight) {
            float scale;
            int moveX = 0, moveY = 0;
            // Compares aspect ratios by cross-multiplying; true when the box is relatively wider
            // than the bitmap, so height limits the scale and horizontal slack is split. For a
            // 400x200 bitmap in a 300x300 box, 90000 > 120000 is false, so scale is 0.75, actH is
            // 150 and moveY is 75.
            boolean ratioACrx = (dstWidth * bitHeight) > (dstHeight * bitWidth);
            if (ratioACrx) {
                scale = (float) dstHeight / (float) bitHeight;
                int actW = (int) ((float) bitWidth * scale);
                moveX = (dstWidth - actW) / 2;
            } else {
                scale = (float) dstWidth / (float) bitWidth;
                int actH = (int) ((float) bitHeight * scale);
                moveY = (dstHeight - actH) / 2;
            }
            canvas.translate(left + moveX, top + moveY);
            canvas.scale(scale, scale);
        } else {
            int dwidth = bitWidth, dheight = bitHeight;

            // The slack is divided as ints before the cast, so an odd slack rounds toward zero:
            // 101 pixels gives 50.
            float dx = (float) ((dstWidth - dwidth) / 2);
            float dy = (float) ((dstHeight - dheight) / 2);

            canvas.translate(left + dx, top + dy);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Center-crop: the bitmap is scaled to cover the whole box, clipped to it and centered, so
     * unlike drawBitmapFitCenter it also enlarges small bitmaps. A null bitmap draws nothing.
     */
    public static void drawBitmapCenterClipped(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint){
        if (bitmap==null)return;
        int bitWidth = bitmap.getWidth(), bitHeight = bitmap.getHeight();
        int dstWidth = right - left, dstHeight = bottom - top;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // True when the box is relatively taller, so height sets the scale and the width overflows
        // with a negative moveX. A 400x200 bitmap in a 100x100 box gives scale 0.5, actW 200 and
        // moveX -50, clipping 50 pixels on each side.
        if ((dstWidth * bitHeight) < (dstHeight * bitWidth)) {
            float scale = (float) dstHeight / (float) bitHeight;
            int actW = (int) ((float) bitWidth * scale);
            int moveX = (dstWidth - actW) / 2;
            canvas.translate(left + moveX, top);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) dstWidth / (float) bitWidth;
            int actH = (int) ((float) bitHeight * scale);
            int moveY = (dstHeight - actH) / 2;
            canvas.translate(left, top + moveY);
            canvas.scale(scale,scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Two passes over the file: the first sets inJustDecodeBounds to read only the dimensions, the
     * second decodes with the chosen inSampleSize. Returns null on IOException.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight){
        Bitmap preview = null;
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int orgWidth = options.outWidth;
            int orgHeihte = options.outHeight;
            // Largest power-of-two sample size that still keeps the requested size
            int scale = 1;
            // Doubles the sample size while one more halving still keeps both sides at or above
            // the request. For 4000x3000 with 800x600 requested: 1 to 2 (2000 and 1500 fit), 2 to
            // 4 (1000 and 750 fit), then 500 < 800 stops, decoding about 1000x750.
            while ((orgWidth / scale) / 2 >= reqWidth && (orgHeihte / scale) / 2 >= reqHeight) {
                scale *= 2;
            }
            BitmapFactory.Options optionsBmp = new BitmapFactory.Options();
            optionsBmp.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(f)) {
                preview = BitmapFactory.decodeStream(in, null, optionsBmp);
            }
        } catch (IOException e) {
            e.printStackTrace();
            preview = null;
        }
        return preview;
    }

    /**
     * The rotation is read before decoding; any Exception, including one from rotating a null
     * decode result, is caught and gives null.
     */
    public static Bitmap decodeRotatedFile(String path, int reqWidth, int reqHeight){
        Bitmap result=null;
        try {
            int rotation=readRotationDegrees(path);
            result=decodeSampledFile(path,reqWidth,reqHeight);
            if (rotation!=0){
                result=rotateBitmap(rotation,result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result=null;
        }
        return result;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees; every other orientation value, including
     * the mirrored ones, and an unreadable file give 0.
     */
    public static int readRotationDegrees(String path){
        int result=0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // The tag name and its default come from a decoded string and
            // ExifInterface.ORIENTATION_NORMAL.
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Logs the result at error level on every call, with a decoded tag and message prefix.
        Log.e(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + result);
        return result;
    }

    /**
     * Rotates about the origin; createBitmap with the matrix sizes the output to the rotated
     * bounds, so 90 and 270 swap width and height, and filter true smooths the resampling.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The secondary drawable is drawn at its own intrinsic size over the main one's top-left
     * corner, onto a new ARGB_8888 bitmap of the main drawable's intrinsic size; anything past
     * those edges is cut off. The main drawable needs a positive intrinsic width and height for
     * createBitmap to accept them.
     */
    public static Drawable mergeDrawables(Context context, Drawable mainDrawable, Drawable secondaryDrawable){
        Bitmap bitmap = Bitmap.createBitmap(mainDrawable.getIntrinsicWidth(),mainDrawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int sWidth=secondaryDrawable.getIntrinsicWidth(), sHeight=secondaryDrawable.getIntrinsicHeight();
        mainDrawable.setBounds(0,0,mainDrawable.getIntrinsicWidth(),mainDrawable.getIntrinsicHeight());
        mainDrawable.draw(canvas);
        secondaryDrawable.setBounds(0,0,sWidth,sHeight);
        secondaryDrawable.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(bitmap);
        // Sets the target density from the display metrics so the result is scaled for the screen
        // density.
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Same as mergeDrawables, but the secondary drawable sits in the top-right corner instead of
     * the top-left.
     */
    public static Drawable mergeDrawablesOffset(Context context, Drawable mainDrawable, Drawable secondaryDrawable){
        Bitmap bitmap = Bitmap.createBitmap(mainDrawable.getIntrinsicWidth(),mainDrawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int sWidth=secondaryDrawable.getIntrinsicWidth(), sHeight=secondaryDrawable.getIntrinsicHeight();
        mainDrawable.setBounds(0,0,mainDrawable.getIntrinsicWidth(),mainDrawable.getIntrinsicHeight());
        mainDrawable.draw(canvas);
        canvas.save();
        // Place the secondary drawable in the top-right corner with a small margin
        canvas.translate(mainDrawable.getIntrinsicWidth() - sWidth - DisplayUtil.dpToPxRounded(5.0F), DisplayUtil.dpToPxRounded(5.0F));
        secondaryDrawable.setBounds(0,0,sWidth,sHeight);
        secondaryDrawable.draw(canvas);
        canvas.restore();
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Draws an opaque rounded rect as a mask, then draws the source with SRC_IN so source pixels
     * are kept only inside the mask and the corners come out transparent. corners is the radius in
     * pixels; a null source returns null.
     */
    public static Bitmap roundCorners(Bitmap sbmp, float corners){
        Bitmap rbmp=null;
        if (sbmp==null)return rbmp;
        int width=sbmp.getWidth();
        int height=sbmp.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        Rect srcRect = new Rect(0,0,width,height);
        Rect dstRect = new Rect(0,0,width,height);
        RectF rectF = new RectF(srcRect);
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        // Under SRC_IN only the mask's alpha matters, so this color never shows.
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, corners, corners, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sbmp, srcRect, dstRect, paint);
        return bitmap;
    }

    /**
     * Crops the centered part of the source that matches the target aspect ratio, then draws it
     * scaled into a dstWidth x dstHeight bitmap with the same rounded-corner mask as roundCorners.
     * Equal sizes use the whole source.
     */
    public static Bitmap centerCropRounded(Bitmap sbmp, float corners, int dstWidth, int dstHeight){
        if (sbmp==null) return sbmp;
        int srcWidth=sbmp.getWidth();
        int srcHeight=sbmp.getHeight();
        Rect srcRect = new Rect(0,0,srcWidth,srcHeight);
        if (srcWidth!=dstWidth || srcHeight!=dstHeight) {
            // Takes the larger of the two ratios so the scaled source covers the target on both
            // axes.
            float scale = (float) dstHeight / (float) srcHeight;
            float vScaleWidth = scale * (float) srcWidth;
            if (vScaleWidth < (float)dstWidth) {
                scale = (float) dstWidth / (float) srcWidth;
            }
            int left, top, right, bottom;
            if ((scale * (float)srcWidth - (float)dstWidth) > 0 || (scale * (float)srcHeight - (float)dstHeight)>0) {
                // Excess source width in source pixels. For a 400x200 source and 100x100 target,
                // scale is 0.5, actW is 400 - 200 = 200 and left is 100, so the source rect is
                // (100, 0, 300, 200).
                float actW = srcWidth - ((float)dstWidth / scale);
                left = 0;
                if (actW > 0) {
                    left = (int) actW / 2;
                }
                float actH = srcHeight - ((float)dstHeight / scale);
                top = 0;
                if (actH > 0) {
                    top = (int) actH / 2;
                }
                right = srcWidth - left;
                bottom = srcHeight - top;
                srcRect.set(left, top, right, bottom);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(dstWidth,dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        Rect dstRect0 = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
        RectF rectF = new RectF(dstRect0);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, corners, corners, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sbmp, srcRect, dstRect0, paint);
        return bitmap;
    }

    /**
     * Scales to cover the target, then cuts out the centered target-sized region; a null source,
     * or one already at the target size, is returned as is.
     */
    public static Bitmap scaleCenterCrop(Bitmap sbmp, int dstWidth, int dstHeight){
        if (sbmp==null) return sbmp;
        int srcWidth=sbmp.getWidth();
        int srcHeight=sbmp.getHeight();
        float scale;
        if (srcWidth!=dstWidth || srcHeight!=dstHeight) {
            Matrix matrix = new Matrix();
            scale = (float) dstHeight / (float) srcHeight;
            float scaleWidth = scale * (float) srcWidth;
            if (scaleWidth < (float)dstWidth) {
                scale = (float) dstWidth / (float) srcWidth;
            }
            matrix.postScale(scale, scale);
            // A 400x200 source with a 100x100 target scales to 200x100, gives actW 100 and left
            // 50, and crops (50, 0, 100, 100).
            if (scale * (float)srcWidth - (float)dstWidth > 0 || scale * (float)srcHeight - (float)dstHeight>0) {
                sbmp=Bitmap.createBitmap(sbmp,0,0,srcWidth,srcHeight,matrix,true);
                float actW = scale * (float)srcWidth - (float)dstWidth;
                int left = 0;
                if (actW > 0) {
                    left = (int) actW / 2;
                }

                float actH = scale * (float)srcHeight - (float)dstHeight;
                int top = 0;
                if (actH > 0) {
                    top = (int) actH / 2;
                }
                return Bitmap.createBitmap(sbmp, left, top, dstWidth, dstHeight);
            } else {
                // Reached when neither scaled side exceeds the target, so the scaled bitmap is
                // returned without cropping.
                return Bitmap.createBitmap(sbmp, 0, 0, srcWidth, srcHeight, matrix, true);
            }
        }
        return sbmp;
    }

    /**
     * Replaces the matrix with a translate, then preScale, so image pixels are scaled first and
     * moved second: x maps to left + x * sx. A 200 wide box and 100 wide image give sx 2.02.
     */
    public static void setScaleMatrix(Matrix matrix, int imageWidth, int imageHeight, int left, int top, int right, int bottom){
        matrix.setTranslate(left,top);
        // Scale slightly past the target bounds to avoid gaps at the edges
        matrix.preScale((float) ((right - left) * 1.01 / imageWidth), (float) ((bottom - top) * 1.01 / imageHeight));
    }

    /**
     * Resolves a Uri to a file path: document Uris branch by authority, others by scheme, each
     * compared with a decoded constant. Returns null when no branch matches; the runtime SDK check
     * guards the DocumentsContract calls.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getKitKatPath(Context context, Uri uri) {
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator; split[0] is the type and
                // split[1] must exist for the path lookup.
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The id must parse as a long, or NumberFormatException is thrown to the caller.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                // If the type matches none of the three constants, contentUri stays null when
                // handed to getDataColumn.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The part after the separator is passed as the single selection argument for the
                // decoded selection.
                final String[] selectionArgs = new String[]{ split[1] };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // Uris that match isGooglePhotosUri return their last path segment without any query.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Queries the Uri and reads the named column from the first row; null when the query gives no
     * cursor or no rows. getColumnIndexOrThrow throws if the column is missing, and the cursor is
     * closed in finally on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        // The column name comes from a decoded string.
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Compares the authority with a decoded constant; a null authority gives false because
     * equals(null) is false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Same authority check as isExternalStorageDocument against another decoded constant.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * On API 19 and later the answer comes wholly from getKitKatPath. Older versions drop the Uri
     * string's first 10 characters and return null if the rest starts with a decoded prefix;
     * otherwise they query the content resolver.
     */
    public static String getFilePath(Context context, Uri contentUri) {
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat) {
            return getKitKatPath(context, contentUri);
        }
        if (contentUri!=null){
            String path = contentUri.toString();
            path=path.substring(10,path.length());
            if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                return null;
            }
        }
        String fullPhotoUri=null;
        final String[] filePathColumn = {};
        // With a null contentUri the prefix check is skipped and the query runs with it directly.
        Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);
        if (cursor!=null) {
            cursor.moveToFirst();
            fullPhotoUri = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
        }
        return fullPhotoUri;
    }
}
