package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the phone's media store (the content provider of the "media" authority): a query
 * lists the image files of the camera folder (DCIM on external storage) as rows with the columns
 * that the query asks for (_id, _data, bucket_display_name, datetaken: the file's time), in the
 * sort order it gives ("column" or "column DESC"). Asked to scan a file (what the platform does
 * with a camera's file:// output), it keeps no index and names the file by its own Uri. Register
 * it for the authority "media".
 */
public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Only files directly in DCIM are listed, whatever the uri, while the real store indexes
        // media across shared storage.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File[] files = folder.listFiles((dir, name) -> name.matches("(?i).*\\.(jpe?g|png|gif|bmp|webp)"));
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; files != null && i < files.length; i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // _id is the file's 1-based place in listFiles' order, so it can change between
                // queries, unlike the real store's stable ids.
                row[c] = value(projection[c], i + 1, files[i]);
            }
            rows.add(row);
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            int column = Arrays.asList(projection).indexOf(order[0]);
            Comparator<Object[]> byColumn = Comparator.comparing(row -> (Comparable) row[column]);
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? Collections.reverseOrder(byColumn) : byColumn);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            throw new UnsupportedOperationException("The media store stand-in has no call " + method);
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    private static Object value(String column, long id, File file) {
        switch (column) {
            case MediaStore.Images.ImageColumns._ID:
                return id;
            case MediaStore.Images.ImageColumns.DATA:
                return file.getAbsolutePath();
            case MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.Images.ImageColumns.DATE_TAKEN:
                return file.lastModified();
            default:
                throw new IllegalArgumentException("No column " + column);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media store stand-in only lists images");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in only lists images");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in only lists images");
    }
}
