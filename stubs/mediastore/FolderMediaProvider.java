/*
 * Stand-in for the device's media store, which Robolectric doesn't have: a content provider for
 * MediaStore's authority over the image files of one folder. It lists them with _id, _data and
 * datetaken in the order asked for, and opens an image by its id. Tests and the start register it
 * with Robolectric.setupContentProvider(FolderMediaProvider.class, MediaStore.AUTHORITY); the app
 * does not.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the device's store, this one ignores selection and selectionArgs, sorts by one known
 * column at most (anything else keeps name order), refuses every write and fills datetaken from
 * each file's last-modified time.
 */
public class FolderMediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN};
    private static File folder;

    /** The folder whose images the store serves. */
    public static void setFolder(File imageFolder) {
        folder = imageFolder;
    }

    /** The folder's images by name; an image's id is its place in this list, from 1. */
    private static List<File> images() {
        List<File> images = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                    images.add(file);
                }
            }
        }
        return images;
    }

    private static Object[] row(List<File> images, int index) {
        File file = images.get(index);
        return new Object[]{(long) index + 1, file.getAbsolutePath(), file.lastModified()};
    }

    private static File image(Uri uri) throws FileNotFoundException {
        List<File> images = images();
        try {
            // Ids are places in the name-sorted list, so adding a file shifts later ids: with
            // a.jpg and c.jpg, c.jpg is 2 until b.jpg is added, then 3.
            return images.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        } catch (RuntimeException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final List<File> images = images();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            order.add(i);
        }
        if (sortOrder != null) {
            String[] sort = sortOrder.trim().split("\\s+");
            final int column = Arrays.asList(COLUMNS).indexOf(sort[0]);
            if (column >= 0) {
                Comparator<Integer> byColumn = Comparator.comparing(i -> (Comparable) row(images, i)[column]);
                order.sort(sort.length > 1 && sort[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
            }
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i : order) {
            Object[] values = row(images, i);
            Object[] picked = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                int at = Arrays.asList(COLUMNS).indexOf(columns[c]);
                picked[c] = at >= 0 ? values[at] : null;
            }
            cursor.addRow(picked);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try {
            return image(uri).getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(image(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
