/*
 * Checks how the editor loads a picture from the camera or the gallery and sizes its canvas from
 * it. Each test taps the gallery tool, picks a dialog item and captures the started intent. It
 * answers that intent through Robolectric with a JPEG from writeJpeg, and shown reads back the
 * bitmap the picture view holds. Camera results come through the FileProvider content Uri the app
 * hands out. Gallery results come through PickedPhotos, by its DATA path or, when that path is
 * null, by the Uri itself.
 */
package bralerel.photoeditor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import bralerel.photoeditor.editorscode.tools.MainTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoSourceTest {
    /**
     * The gallery's provider as the app meets it: any picked item answers MediaStore's DATA
     * column with the path of the picture, and opens the picture itself.
     */
    public static class PickedPhotos extends ContentProvider {
        /**
         * Static, since Robolectric creates the provider instance; each helper sets these before
         * delivering the result.
         */
        static File picture;
        static String path;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every Uri opens the same file, read-only.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // A null path puts null in the DATA column, which is the case where the app must read
            // through the Uri.
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A fixed folder under the JVM's temp dir, so the root FileProvider caches stays the same in
     * every test.
     */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "photo-source-test");
    private MainActivity activity = StartedEditor.start();

    @Test
    public void takePhotoShowsTheCapturedPictureOnA5To6Canvas() throws Exception {
        // A 1000 by 900 picture is wider than it is tall, yet the camera path gives a 5:6 canvas.
        assertSize(takePhoto(1000, 900, ExifInterface.ORIENTATION_NORMAL), 1000, 900);
        assertCanvas(5, 6);
    }

    @Test
    public void choosingFromGallaryShowsThePickedPictureOnACanvasByItsHeight() throws Exception {
        // A tall pick first, so the square canvas of the short one is not the start's.
        chooseFromGallary(1000, 900, ExifInterface.ORIENTATION_NORMAL);
        assertCanvas(5, 6);
        // At 500 px high the canvas is 1:1, where 900 px gave 5:6.
        assertSize(chooseFromGallary(600, 500, ExifInterface.ORIENTATION_NORMAL), 600, 500);
        assertCanvas(1, 1);
    }

    @Test
    public void aGalleryPickWithNoFilePathIsReadThroughItsUri() throws Exception {
        Intent pick = openGallary();
        PickedPhotos.picture = writeJpeg(600, 500, ExifInterface.ORIENTATION_NORMAL);
        // There is no file path, so only openFile can supply the picture.
        PickedPhotos.path = null;
        assertSize(shownAfter(pick, new Intent().setData(Uri.parse("content://photos/1"))), 600, 500);
    }

    @Test
    public void cancellingTheCameraKeepsThePicture() throws Exception {
        Bitmap before = shown();
        // A cancelled capture carries no result intent.
        shadowOf(activity).receiveResult(openCamera(), Activity.RESULT_CANCELED, null);
        // The bitmap shown before is still the one shown.
        assertEquals(before, shown());
    }

    @Test
    public void aPhotoTaggedRotate90ComesOutTurnedFromEitherSource() throws Exception {
        // ROTATE_90 swaps the sides: a 300 by 200 file comes out 200 by 300 on either path.
        assertSize(takePhoto(300, 200, ExifInterface.ORIENTATION_ROTATE_90), 200, 300);
        assertSize(chooseFromGallary(300, 200, ExifInterface.ORIENTATION_ROTATE_90), 200, 300);
    }

    private Bitmap takePhoto(int width, int height, int orientation) throws Exception {
        Intent camera = openCamera();
        // The camera writes through the Uri it was handed, into the file behind it.
        File file = writeJpeg(width, height, orientation);
        // Writes the JPEG bytes through the content Uri from EXTRA_OUTPUT, as a camera app would.
        OutputStream out = activity.getContentResolver().openOutputStream(
                (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.write(Files.readAllBytes(file.toPath()));
        out.close();
        // The camera's result intent is empty, so the app has to read the file it handed out.
        return shownAfter(camera, new Intent());
    }

    private Intent openCamera() {
        // On a device the public folders sit in the external storage root the FileProvider's
        // external-path names; Robolectric keeps them apart, and FileProvider caches the root
        // for the JVM, so every test gets the same one.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // DCIM/Camera is made under the redirected root before the camera item is tapped.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        Intent camera = tapAddPhotoItem(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content Uri under the app's FileProvider authority, not a file Uri.
        assertEquals("content", output.getScheme());
        assertEquals("bralerel.photoeditor.provider", output.getAuthority());
        return camera;
    }

    private Bitmap chooseFromGallary(int width, int height, int orientation) throws Exception {
        Intent pick = openGallary();
        PickedPhotos.picture = writeJpeg(width, height, orientation);
        // A real path lets the app read the file by the DATA column.
        PickedPhotos.path = PickedPhotos.picture.getPath();
        return shownAfter(pick, new Intent().setData(Uri.parse("content://photos/1")));
    }

    private Intent openGallary() {
        // Registers PickedPhotos for the authority photos, the one the result Uris name.
        Robolectric.setupContentProvider(PickedPhotos.class, "photos");
        Intent pick = tapAddPhotoItem(1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    private Intent tapAddPhotoItem(int item) {
        StartedEditor.tapTool(activity, MainTool.GALLARY);
        // The editor's dialogs are support AlertDialogs, which ShadowAlertDialog does not track.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 is the camera, item 1 the gallery.
        items.performItemClick(null, item, item);
        // The started intent is returned so the test can answer it later with receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private Bitmap shownAfter(Intent started, Intent result) {
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        // Idling lets any work the result posted to the main thread finish before the picture is
        // read.
        ShadowLooper.idleMainLooper();
        return shown();
    }

    private Bitmap shown() {
        ImageView picture = activity.findViewById(R.id.background_image_main);
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    private File writeJpeg(int width, int height, int orientation) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Solid red, so only the size and the orientation tag differ between pictures.
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The orientation tag is written into the finished JPEG through ExifInterface, and
        // saveAttributes stores it in the file.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    private static void assertSize(Bitmap bitmap, int width, int height) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    private void assertCanvas(int ratioX, int ratioY) {
        View canvas = activity.findViewById(R.id.changing_view);
        // Compares width over height with the ratio within 0.01: 5:6 is about 0.833, and 1:1 is 1.
        assertEquals(ratioX / (float) ratioY, canvas.getWidth() / (float) canvas.getHeight(), 0.01f);
    }
}
