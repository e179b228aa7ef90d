/*
 * Static helpers for Android images: turning a document Uri or other Uri into a file-system path
 * through ContentResolver queries, decoding a file with power-of-two sampling and EXIF-based
 * rotation, scaling, cropping and rounding bitmaps, and drawing a bitmap or drawable into a
 * rectangle of a caller's Canvas. loadRotatedBitmap chains getExifRotation, decodeSampledFile and
 * rotateBitmap. getRealPath hands off to getDocumentPath, which uses the is*Document and
 * isGooglePhotosUri checks to pick the query it passes to getDataColumn. drawWithMode dispatches
 * MODE_TILE, MODE_STRETCH and MODE_CENTER to drawTiled, drawStretched and drawCentered, and
 * drawTiled can itself fall back to drawStretched. The class keeps no mutable state, and the
 * methods that transform a Canvas wrap the change in save and restore.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils2 {

    /**
     * Tag used by resizeBitmap's Log.i calls, both when the input is null and when scaling throws.
     */
    private static final String LOG_TAG = StringDecoder.decode( new byte[]{}, new byte[]{} );

    /**
     * Mode values read by drawWithMode; for a BitmapDrawable, any other value draws nothing.
     */
    public static final int MODE_TILE    = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER  = 2;

    /**
     * Returns the string value of the queried column in the first row for this Uri.
     *
     * @param context
     *         The context.
     * @param uri
     *         The Uri to query.
     * @param selection
     *         (Optional) Filter used in the query.
     * @param selectionArgs
     *         (Optional) Selection arguments used in the query.
     * @return The value of the column, or null if there is no row.
     */
    public static String getDataColumn( final Context context, final Uri uri, final String selection, final String[] selectionArgs ) {
        // Start time for the elapsed-time check in the finally block, which also runs on the early
        // return.
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode( new byte[]{}, new byte[]{} );
        // Only one column is requested, so the column index looked up below refers to that decoded
        // column name.
        final String[] projection = { column };
        try {
            // A null sort order takes the provider's default order; only the first row is read
            // anyway.
            cursor = context.getContentResolver().query( uri, projection, selection, selectionArgs, null );
            // Both a null cursor and an empty result fall through to the final return null.
            if ( cursor != null && cursor.moveToFirst() ) {
                // getColumnIndexOrThrow raises IllegalArgumentException if the provider lacks the
                // column; that exception is not caught here and reaches the caller.
                final int index = cursor.getColumnIndexOrThrow( column );
                return cursor.getString( index );
            }
        } finally {
            // Runs whether the method returns a value, returns null or throws, so the cursor is
            // closed on every path.
            if ( cursor != null ) cursor.close();
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return null;
    }
    @TargetApi( Build.VERSION_CODES.KITKAT )
    public static String getDocumentPath( final Context context, final Uri uri ) {
        long start = System.currentTimeMillis();
        // Document Uris exist only from API 19, so older devices go straight to the scheme checks
        // below.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // A document Uri is resolved according to its authority; a document Uri that matches none
        // of the three checks falls through to the final null.
        if ( isKitKat && DocumentsContract.isDocumentUri( context, uri ) ) {
            // Uri is a Document Uri.
            if ( isExternalStorageDocument( uri ) ) {
                final String docId = DocumentsContract.getDocumentId( uri );
                // The document id is split on a decoded separator: element 0 is a type or volume
                // name and element 1 is the rest. An id without the separator gives a one-element
                // array, and split[1] then throws ArrayIndexOutOfBoundsException.
                final String[] split = docId.split( StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                final String type = split[ 0 ];
                // Only a type that matches the decoded string (case ignored) is resolved; any
                // other volume gets null from the end of the method.
                if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equalsIgnoreCase( type ) ) {
                    // The path is the external storage directory, a decoded string and the
                    // remainder of the id, joined in that order.
                    final String path = Environment.getExternalStorageDirectory() + StringDecoder.decode( new byte[]{}, new byte[]{} ) + split[ 1 ];
                    long end = System.currentTimeMillis() - start;
                    if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    return path;
                }
            } else if ( isDownloadsDocument( uri ) ) {
                final String id = DocumentsContract.getDocumentId( uri );
                // The document id must be a decimal number. Long.valueOf throws
                // NumberFormatException for anything else, and that exception is not caught. The
                // id is appended to a decoded base Uri and the result is queried for its data
                // column.
                final Uri contentUri = ContentUris.withAppendedId( Uri.parse( StringDecoder.decode( new byte[]{}, new byte[]{} ) ), Long.valueOf( id ) );

                String path = getDataColumn( context, contentUri, null, null );
                long end = System.currentTimeMillis() - start;
                if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                return path;
            } else if ( isMediaDocument( uri ) ) {
                final String docId = DocumentsContract.getDocumentId( uri );
                // Media document ids are split the same way: the type comes before the separator
                // and the row id after it.
                final String split[] = docId.split( StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                final String type = split[ 0 ];
                Uri contentUri = null;
                // The type selects the images, video or audio collection. An unmatched type leaves
                // contentUri null, and that null is passed to the query.
                if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( type ) ) contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( type ) ) contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( type ) )
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                final String selection = StringDecoder.decode( new byte[]{}, new byte[]{} );
                // The row id after the separator is the single argument bound into the decoded
                // selection string.
                final String[] selectionArgs = { split[ 1 ] };

                String path = getDataColumn( context, contentUri, selection, selectionArgs );
                long end = System.currentTimeMillis() - start;
                if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                return path;
            }
        } else if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equalsIgnoreCase( uri.getScheme() ) ) {
            // For this authority the last path segment is returned directly and no provider is
            // queried.
            if ( isGooglePhotosUri( uri ) ) {
                String lastPathSegment = uri.getLastPathSegment();
                long end = System.currentTimeMillis() - start;
                if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                return lastPathSegment;
            }

            // Any other Uri with the first scheme is resolved through the provider's data column,
            // which may be null.
            String dataColumn = getDataColumn( context, uri, null, null );
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return dataColumn;
        } else if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equalsIgnoreCase( uri
                .getScheme() ) ) {
            // For the second scheme the Uri's own path is returned as-is.
            String file = uri.getPath();
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return file;
        }
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return null;
    }

    /**
     * Both sides are multiplied in float and truncated toward zero: a 101x75 bitmap at 0.5 becomes
     * 50x37. A null bitmap throws here before resizeBitmap's null check is reached.
     */
    public static Bitmap scaleBitmap( Bitmap bitmap, float scaleFactor ) {
        long start = System.currentTimeMillis();
        Bitmap result = resizeBitmap( bitmap, ( int ) ( ( float ) bitmap.getWidth() * scaleFactor ), ( int ) ( ( float ) bitmap.getHeight() *
                scaleFactor ) );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return result;
    }

    public static String getRealPath( Context context, Uri contentUri ) {
        long start = System.currentTimeMillis();
        // From API 19 the whole lookup is handed to getDocumentPath, and the checks below run only
        // on older devices.
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String name = null;
        if ( isKitKat ) {
            String path = getDocumentPath( context, contentUri );
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return path;
        }
        if ( contentUri != null ) {
            String scheme = contentUri.toString();
            // The first 10 characters of the Uri text are skipped, and the method tests whether
            // what follows starts with a decoded prefix. A match returns null without querying. A
            // Uri string shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException.
            int colonIndex = scheme.substring( 5 + 5, scheme.length() ).startsWith( StringDecoder.decode( new byte[]{}, new byte[]{} ) ) ? 5 + 5 : -1;
            if ( colonIndex != -1 ) {
                long end = System.currentTimeMillis() - start;
                if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                return null;
            }
        }
        // Reads MediaStore's DATA column from the first row of the query result.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query( contentUri, projection, null, null, null );
        if ( cursor != null ) {
            int column_index = 0;
            // The boolean from moveToFirst is not checked, so an empty cursor goes straight to
            // getString.
            cursor.moveToFirst();
            column_index = cursor.getColumnIndex( projection[ 0 ] );
            name = cursor.getString( column_index );
            cursor.close();
        }
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return name;
    }

    public static boolean isMediaDocument( Uri uri ) {
        long start = System.currentTimeMillis();
        // True only when the Uri's authority equals a decoded authority string; equals on the
        // constant side gives false rather than an exception for a null authority.
        final boolean is = StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( uri.getAuthority() );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return is;
    }

    /**
     * Rotates the given bitmap.
     *
     * @param angle
     *         The angle to rotate to.
     * @param bitmap
     *         The bitmap to rotate.
     * @return The rotated bitmap.
     */
    public static Bitmap rotateBitmap( int angle, Bitmap bitmap ) {
        long start = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        // postRotate with no pivot turns the image about the origin. Bitmap.createBitmap then
        // sizes the result to the rotated bounds, so rotating a 200x100 bitmap by 90 gives a
        // 100x200 bitmap.
        matrix.postRotate( ( float ) angle );
        // The filter flag asks for bilinear filtering, which matters for angles that are not
        // multiples of 90.
        Bitmap temp = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return temp;
    }

    public static void setScaleMatrix( Matrix mtx, int sourceWidth, int sourceHeight, int left, int top, int right, int bottom ) {
        long start = System.currentTimeMillis();
        // Translate is set first and scale is pre-concatenated, so a point is scaled and then
        // moved to (left, top).
        mtx.setTranslate( left, top );
        // Each ratio is the target extent over the source extent, times 1.01. A 100-pixel source
        // mapped to left=0, right=200 gets a horizontal scale of 2.02 instead of 2.0.
        double widthRatio = ( double ) ( right - left ) * 1.01 / ( double ) sourceWidth;
        double heightRatio = ( double ) ( bottom - top ) * 1.01 / ( double ) sourceHeight;
        mtx.preScale( ( float ) widthRatio, ( float ) heightRatio );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275297L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
    }

    /**
     * Rounds the corner of the supplied bitmap.
     *
     * @return A bitmap, with the corners rounded.
     */
    public static Bitmap roundCorners( Bitmap bitmap, float cornerRadius ) {
        long start = System.currentTimeMillis();
        if ( bitmap == null ) {
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return null;
        }

        // A fresh ARGB_8888 bitmap of the same size is used, so the source is left untouched, and
        // the result has alpha for the transparent corners.
        Bitmap output = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( output );

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect( 0, 0, bitmap.getWidth(), bitmap.getHeight() );
        final RectF rectF = new RectF( rect );

        paint.setAntiAlias( true );
        // Clears the output to fully transparent; the area outside the rounded rectangle keeps
        // this.
        canvas.drawARGB( 0, 0, 0, 0 );
        paint.setColor( color );
        // Only the alpha of this opaque color matters: the rounded rectangle acts as the mask for
        // the next draw.
        canvas.drawRoundRect( rectF, cornerRadius, cornerRadius, paint );

        // With SRC_IN, the source bitmap's pixels are kept only where the mask is already drawn,
        // so the corners stay transparent.
        paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN ) );
        // Source and destination rectangles match, so the bitmap is copied at 1:1 scale.
        canvas.drawBitmap( bitmap, rect, rect, paint );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return output;
    }

    public static void drawFitCenter( Canvas canvi, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint ) {
        long start = System.currentTimeMillis();
        if ( bitmap == null ) {
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275297L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return;
        }

        int source_w = bitmap.getWidth();
        int source_h = bitmap.getHeight();
        int area_w = right - left;
        int area_h = bottom - top;

        // Every translate, clip and scale below is undone by the matching restore, so the caller's
        // Canvas state is unchanged afterwards.
        canvi.save();
        final Rect clipBounds = new Rect( left, top, right, bottom );

        // The clip keeps any part of the scaled bitmap that overflows the area from being drawn
        // outside it.
        canvi.clipRect( clipBounds );

        float scale;
        // Cross-multiplying compares aspect ratios without division. When the area is relatively
        // narrower than the bitmap, the scale matches heights, so the width overflows and the clip
        // trims it. For a 100x100 area and a 200x100 bitmap, 10000 < 20000 gives scale 1 and an x
        // offset of (100-200)/2 = -50, which shows the middle 100 columns.
        if ( area_w * source_h < area_h * source_w ) {
            //Try to match heights
            scale = ( ( float ) area_h ) / ( ( float ) source_h );
            int new_w = ( ( int ) ( scale * source_w ) );
            // The offset centers the scaled image in the area; a negative half-difference shifts
            // it left by the overflow.
            canvi.translate( left + ( area_w - new_w ) / 2, top + ( area_h - ( ( int ) ( scale * source_h ) ) ) / 2 );
        } else {
            //Try to match widths
            scale = ( ( float ) area_w ) / ( ( float ) source_w );
            int new_h = ( ( int ) ( scale * source_h ) );
            canvi.translate( left + ( area_w - ( ( int ) ( scale * source_w ) ) ) / 2, top + ( area_h - new_h ) / 2 );
        }

        // Scaling comes after translate, so the offset is in area pixels and the bitmap is drawn
        // at the scaled origin.
        canvi.scale( scale, scale );
        canvi.drawBitmap( bitmap, 0f, 0f, paint );
        canvi.restore();
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
    }

    public static int getExifRotation( String path ) {
        long start = System.currentTimeMillis();
        int angle = 0;
        try {
            ExifInterface exif;
            exif = new ExifInterface( path );
            // The attribute name comes from StringDecoder.decode; a missing attribute reads as
            // ORIENTATION_NORMAL, which maps to 0.
            int rotation = exif.getAttributeInt( StringDecoder.decode( new byte[]{}, new byte[]{} ), ExifInterface.ORIENTATION_NORMAL );
            // Only the three plain rotations give an angle. Flipped, transposed or unknown
            // orientation values leave the angle at 0.
            switch ( rotation ) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch ( IOException e ) {
            e.printStackTrace();
        }
        // The resolved angle is reported through LogUtils.error on every call, including the 0
        // cases.
        LogUtils.error( StringDecoder.decode( new byte[]{}, new byte[]{} ), StringDecoder
                .decode( new byte[]{}, new byte[]{} ) + angle );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return angle;

    }
    public static void drawTiled( Canvas canvi, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint ) {
        long start = System.currentTimeMillis();
        int source_w = bitmap.getWidth();
        int area_w = right - left;
        // If the bitmap is wider or taller than the area, it is stretched to fit instead of tiled,
        // so at least one whole tile always fits the area.
        if ( source_w > area_w ) {
            drawStretched( canvi, bitmap, left, top, right, bottom, paint );
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275297L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return;
        }
        int source_h = bitmap.getHeight();
        int area_h = bottom - top;
        if ( source_h > area_h ) {
            drawStretched( canvi, bitmap, left, top, right, bottom, paint );
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275297L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return;
        }
        // The rectangle starts at 0,0 because the canvas is translated to (left, top) before
        // drawing; tiles therefore start at the area's corner.
        final Rect clipBounds = new Rect( 0, 0, area_w, area_h );
        // REPEAT on both axes fills the rectangle with copies of the bitmap, with no scaling.
        BitmapShader shader = new BitmapShader( bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT );
        // The caller's Paint is borrowed, so its existing shader is saved here and put back after
        // drawing.
        Shader lastShader = paint.getShader();
        paint.setShader( shader );
        canvi.save();
        canvi.translate( left, top );
        canvi.drawRect( clipBounds, paint );
        // Restoring the shader leaves the caller's Paint as it was before the call.
        paint.setShader( lastShader );
        canvi.restore();
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275297L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
    }

    /**
     * Get a byte array from an image bitmap value
     *
     * @param bitmap
     *         Bitmap
     * @return byte[]
     */
    public static byte[] toPngBytes( Bitmap bitmap ) {
        long start = System.currentTimeMillis();
        ByteArrayOutputStream out = null;
        byte[] buffer = null;
        try {
            out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
            buffer = out.toByteArray();
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream releases nothing, but the close is guarded and its
            // IOException is caught anyway.
            if ( out != null ) try {
                out.close();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return buffer;
    }


    public static void drawCentered( Canvas canvi, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint ) {
        long start = System.currentTimeMillis();
        int source_w = bitmap.getWidth(), source_h = bitmap.getHeight();
        int area_w = right - left, area_h = bottom - top;
        canvi.save();
        // The bitmap is shrunk only when it is larger than the area in some dimension; a bitmap
        // that fits is drawn at its own size and centered.
        if ( source_w > area_w || source_h > area_h ) {
            float scale;
            // The comparison is reversed from drawFitCenter, so here the whole bitmap fits inside
            // the area. For a 100x100 area and a 200x100 bitmap, 10000 > 20000 is false, so widths
            // are matched: scale 0.5, a 50-pixel height and a y offset of 25.
            if ( area_w * source_h > area_h * source_w ) {
                //Try to match heights
                scale = ( ( float ) area_h ) / ( ( float ) source_h );
                int new_w = ( ( int ) ( scale * source_w ) );
                canvi.translate( left + ( area_w - new_w ) / 2, top + ( area_h - ( ( int ) ( scale * source_h ) ) ) / 2 );
            } else {
                //Try to match widths
                scale = ( ( float ) area_w ) / ( ( float ) source_w );
                int new_h = ( ( int ) ( scale * source_h ) );
                canvi.translate( left + ( area_w - ( ( int ) ( scale * source_w ) ) ) / 2, top + ( area_h - new_h ) / 2 );
            }
            canvi.scale( scale, scale );
        } else canvi.translate( left + ( area_w - source_w ) / 2, top + ( area_h - source_h ) / 2 );
        canvi.drawBitmap( bitmap, 0, 0, paint );
        canvi.restore();
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275297L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
    }

    /**
     * @param context
     *         the context
     * @param drawable1
     *         the background drawable
     * @param drawable2
     *         the foreground drawable that will be placed on top of the background
     * @return a merged drawable of drawable1 and drawable2
     */
    public static Drawable mergeDrawables( Context context, Drawable drawable1, Drawable drawable2 ) {
        long start = System.currentTimeMillis();
        // The output bitmap takes drawable1's intrinsic size. A drawable with no intrinsic size
        // reports -1, and createBitmap rejects that.
        int d1h = drawable1.getIntrinsicHeight();
        int d1w = drawable1.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap( d1w, d1h, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );
        int d2h = drawable2.getIntrinsicHeight();
        int d2w = drawable2.getIntrinsicWidth();
        drawable1.setBounds( 0, 0, d1w, d1h );
        drawable1.draw( canvas );
        // drawable2 is drawn at the top-left corner at its own intrinsic size; any part past
        // drawable1's bounds is cut off by the bitmap edge.
        drawable2.setBounds( 0, 0, d2w, d2h );
        drawable2.draw( canvas );
        BitmapDrawable mergedDrawable = new BitmapDrawable( bitmap );
        // Setting the target density to the display's density makes the merged drawable report its
        // size for this screen.
        mergedDrawable.setTargetDensity( context.getResources().getDisplayMetrics() );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return mergedDrawable;
    }

    /**
     * Get the properly rotated bitmap for the given file taking into consideration the EXIF information
     *
     * @param filePath
     *         the file path to the bitmap
     * @param reqWidth
     *         the request width
     * @param reqHeight
     *         the request height
     * @return the regenerated bitmap
     */
    public static Bitmap loadRotatedBitmap( final String filePath, final int reqWidth, final int reqHeight ) {
        long start = System.currentTimeMillis();
        try {
            // The rotation is read from the file's EXIF data before decoding, because the decoded
            // bitmap does not carry the orientation.
            int orientation = getExifRotation( filePath );
            // Sampling uses the stored, unrotated dimensions, so for a 90 or 270 degree file the
            // requested width and height are compared with the stored axes.
            Bitmap sourceBitmap = decodeSampledFile( filePath, reqWidth, reqHeight );
            if ( orientation == 0 ) {

                long end = System.currentTimeMillis() - start;
                if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                return sourceBitmap;
            } else {
                // The sampled bitmap is rotated into a new bitmap. If decoding returned null, the
                // exception this raises is caught below and the method returns null.
                Bitmap rotated = rotateBitmap( orientation, sourceBitmap );
                long end = System.currentTimeMillis() - start;
                if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                return rotated;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return null;
    }

    /**
     * Add a badge to a drawable
     *
     * @param context
     *         the context of the operation
     * @param drawable
     *         the icon drawable
     * @param badge
     *         the badge drawable
     * @return the icon drawable with the badge drawn near its top right corner
     */
    public static Drawable addBadge( Context context, Drawable drawable, Drawable badge ) {
        long start = System.currentTimeMillis();
        // The output canvas has the icon's intrinsic size; the badge keeps its own intrinsic size.
        int dh = drawable.getIntrinsicHeight();
        int dw = drawable.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap( dw, dh, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );
        int bdh = badge.getIntrinsicHeight();
        int bdw = badge.getIntrinsicWidth();
        drawable.setBounds( 0, 0, dw, dh );
        drawable.draw( canvas );
        canvas.save();
        // The badge's top-left corner goes 5 dp in from the right edge (after leaving room for the
        // badge's width) and 5 dp down from the top. The save and restore keep this offset from
        // affecting later drawing.
        canvas.translate( dw - bdw - DensityUtils.dpToPx( 5f ), DensityUtils.dpToPx( 5f ) );
        badge.setBounds( 0, 0, bdw, bdh );
        badge.draw( canvas );
        canvas.restore();
        // As in mergeDrawables, the result is a new BitmapDrawable at the display's density, and
        // the input drawables are only drawn from.
        BitmapDrawable outDrawable = new BitmapDrawable( bitmap );
        outDrawable.setTargetDensity( context.getResources().getDisplayMetrics() );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return outDrawable;
    }

    /**
     * Center crops a bitmap to the given width and height keeping maximum area of the image
     */
    public static Bitmap centerCrop( Bitmap src, int dstWidth, int dstHeight ) {
        long start = System.currentTimeMillis();
        if ( src == null ) {
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // When the size already matches, the same instance is returned rather than a copy, so
        // callers must not recycle the source thinking they own a separate result.
        if ( srcWidth == dstWidth && srcHeight == dstHeight ) {
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return src;
        }
        Matrix matrix = new Matrix();
        float scale;
        // The larger of the two scale ratios is chosen, so the scaled image covers the whole
        // target. For a 200x100 source and a 100x100 target, 1.0 * 200 < 100 is false, so scale is
        // 100/100 = 1.
        if ( ( ( ( float ) dstHeight ) ) / ( ( float ) srcHeight ) * ( ( float ) srcWidth ) < ( ( float ) dstWidth ) ) {
            scale = ( ( float ) dstWidth ) / ( ( float ) srcWidth );
        } else {
            scale = ( ( ( float ) dstHeight ) ) / ( ( float ) srcHeight );
        }
        matrix.postScale( scale, scale );
        // The excess in each dimension after scaling; for the example above, dw is 100 and dh is
        // 0.
        float dw = scale * srcWidth - dstWidth;
        float dh = scale * srcHeight - dstHeight;
        boolean isClipWidth = dw > 0 ? true : false;
        boolean isClipHeight = dh > 0 ? true : false;
        if ( isClipWidth || isClipHeight ) {
            // The image is scaled first and then cropped; half the excess is trimmed from each
            // side, so for the example x becomes 50 and the 100x100 window comes from the middle.
            Bitmap temp = Bitmap.createBitmap( src, 0, 0, srcWidth, srcHeight, matrix, true );
            int x = 0, y = 0, width = dstWidth, height = dstHeight;
            if ( isClipWidth ) {
                x = ( int ) dw / 2;
            }
            if ( isClipHeight ) {
                y = ( int ) dh / 2;
            }
            Bitmap dstbmp = Bitmap.createBitmap( temp, x, y, width, height );
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return dstbmp;
        } else {
            // No excess means the scaled size equals the target, so the scaled bitmap is returned
            // uncropped.
            Bitmap dstbmp = Bitmap.createBitmap( src, 0, 0, srcWidth, srcHeight, matrix, true );
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return dstbmp;
        }
    }

    public static boolean isDownloadsDocument( Uri uri ) {
        long start = System.currentTimeMillis();
        // True only when the authority equals a decoded string; getDocumentPath then treats the
        // document id as a numeric row id.
        final boolean is = StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( uri.getAuthority() );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return is;
    }

    public static Bitmap decodeSampledFile( final String filePath, final int reqWidth, final int reqHeight ) {
        long start = System.currentTimeMillis();
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            File file = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels, so the file is opened twice: once for its size and once for the
            // real decode.
            options.inJustDecodeBounds = true;
            try ( FileInputStream in = new FileInputStream(file) ) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Calculate inSampleSize
            int inSampleSize = 1;
            // The sample size doubles while halving again would still meet both requested sizes.
            // For a 4000x3000 image and a 1000x750 request, it goes 1 to 2 to 4 and stops at 4
            // because 500 < 1000, which gives a 1000x750 decode. If the file could not be decoded,
            // outWidth is -1 and the size stays 1.
            while ( options.outWidth / inSampleSize / 2 >= reqWidth && options.outHeight / inSampleSize / 2 >= reqHeight ) {
                inSampleSize *= 2;
            }
            // Decode bitmap with inSampleSize set
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            Bitmap b;
            try ( FileInputStream in = new FileInputStream(file) ) {
                b = BitmapFactory.decodeStream(in, null, options);
            }
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return b;
        } catch ( final IOException e ) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return null;
    }

    public static Bitmap roundCornersResized( Bitmap src, float cornerRadius, int dstWidth, int dstHeight ) {
        long start = System.currentTimeMillis();
        if ( src == null ) {
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        Rect bounds = new Rect( 0, 0, srcWidth, srcHeight );
        // A source crop is needed only when the size changes; at equal sizes the whole source is
        // drawn.
        if ( srcWidth != dstWidth || srcHeight != dstHeight ) {
            float vScale;
            // The same cover scale as centerCrop, but the source is cropped instead of being
            // scaled first. For a 200x100 source and a 50x50 target, vScale is 0.5 and dw is 50,
            // so the source needs trimming.
            if ( ( ( ( float ) dstHeight ) ) / ( ( float ) srcHeight ) * ( ( float ) srcWidth ) < ( ( float ) dstWidth ) ) {
                vScale = ( ( float ) dstWidth ) / ( ( float ) srcWidth );
            } else {
                vScale = ( ( ( float ) dstHeight ) ) / ( ( float ) srcHeight );
            }
            float dw = vScale * srcWidth - dstWidth;
            float dh = vScale * srcHeight - dstHeight;
            boolean isClipWidth = dw > 0 ? true : false;
            boolean isClipHeight = dh > 0 ? true : false;
            if ( isClipWidth || isClipHeight ) {
                // Crop the source so that it keeps the target aspect ratio
                float cropWidth = srcWidth - dstWidth / vScale;
                int stripWidth = cropWidth > 0 ? ( int ) cropWidth / 2 : 0;
                float cropHeight = srcHeight - dstHeight / vScale;
                int stripHeight = cropHeight > 0 ? ( int ) cropHeight / 2 : 0;
                bounds.set( stripWidth, stripHeight, srcWidth - stripWidth, srcHeight - stripHeight );
            }
        }
        // The output always has the requested size, and drawBitmap below scales the cropped bounds
        // into it.
        Bitmap output = Bitmap.createBitmap( dstWidth, dstHeight, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( output );
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect( 0, 0, output.getWidth(), output.getHeight() );
        final RectF rectF = new RectF( rect );
        paint.setAntiAlias( true );
        canvas.drawARGB( 0, 0, 0, 0 );
        paint.setColor( color );
        // The rounded rectangle is the mask, and SRC_IN then keeps only the source pixels that
        // fall inside it, as in roundCorners.
        canvas.drawRoundRect( rectF, cornerRadius, cornerRadius, paint );
        paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN ) );
        canvas.drawBitmap( src, bounds, rect, paint );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return output;
    }

    public static void drawWithMode( Canvas canvi, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint ) {
        long start = System.currentTimeMillis();
        if ( drawable instanceof BitmapDrawable ) {
            Bitmap bitmap = ( ( BitmapDrawable ) drawable ).getBitmap();
            // A null or recycled bitmap is skipped, since drawing a recycled bitmap throws.
            if ( bitmap != null && !bitmap.isRecycled() ) {
                switch ( mode ) {
                    case MODE_TILE:
                        drawTiled( canvi, bitmap, left, top, right, bottom, paint );
                        break;
                    case MODE_STRETCH:
                        drawStretched( canvi, bitmap, left, top, right, bottom, paint );
                        break;
                    case MODE_CENTER:
                        drawCentered( canvi, bitmap, left, top, right, bottom, paint );
                        break;
                }
            }
        } else if ( drawable instanceof NinePatchDrawable ) {
            // A nine-patch stretches itself to its bounds, so mode is ignored for it; setBounds
            // changes the caller's drawable. Drawables of any other type are not drawn.
            drawable.setBounds( left, top, right, bottom );
            drawable.draw( canvi );
        }
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275297L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
    }

    public static boolean isGooglePhotosUri( Uri uri ) {
        long start = System.currentTimeMillis();
        // True only when the authority equals a decoded string; getDocumentPath then returns the
        // Uri's last path segment without a query.
        final boolean is = StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( uri.getAuthority() );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return is;
    }

    public static boolean isExternalStorageDocument( Uri uri ) {
        long start = System.currentTimeMillis();
        // True only when the authority equals a decoded string; getDocumentPath then builds a path
        // under external storage from the document id.
        final boolean is = StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( uri.getAuthority() );
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return is;
    }
    public static void drawStretched( Canvas canvi, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint ) {
        long start = System.currentTimeMillis();
        // Width and height get separate ratios, so the aspect ratio is not kept: a 50x50 bitmap in
        // a 200x100 area is scaled by 4 and 2.
        float sw = ( ( float ) ( right - left ) ) / bitmap.getWidth();
        float sh = ( ( float ) ( bottom - top ) ) / bitmap.getHeight();
        canvi.save();
        // Translating before scaling puts the stretched bitmap exactly at (left, top); the restore
        // then undoes both.
        canvi.translate( left, top );
        canvi.scale( sw, sh );
        canvi.drawBitmap( bitmap, 0, 0, paint );
        canvi.restore();
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275297L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
    }
    public static Bitmap resizeBitmap( Bitmap inputBitmap, int newWidth, int newHeight ) {
        long start = System.currentTimeMillis();
        if ( inputBitmap == null ) {
            Log.i( LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return null;
        }
        // Equal sizes return the input instance itself, with no copy.
        if ( newWidth == inputBitmap.getWidth() && newHeight == inputBitmap.getHeight() ) {
            long end = System.currentTimeMillis() - start;
            if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            return inputBitmap;
        }
        Bitmap outputBitmap = null;
        try {
            // The filter flag gives bilinear filtering when scaling up or down.
            outputBitmap = Bitmap.createScaledBitmap( inputBitmap, newWidth, newHeight, true );
        } catch ( OutOfMemoryError e ) {
            Log.i( LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        } catch ( Exception e ) {
            Log.i( LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        long end = System.currentTimeMillis() - start;
        if ( end > 1712718275298L ) System.out.println( end + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        return outputBitmap;
    }
}
