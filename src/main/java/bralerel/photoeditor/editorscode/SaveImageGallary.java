package bralerel.photoeditor.editorscode;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

import bralerel.photoeditor.R;
import bralerel.photoeditor.editorscode.tools.ItemAdapter;

/**
 * The saved pictures: a grid of thumbnails of the PNGs in the folder the editor saves into, newest first.
 */
public class SaveImageGallary extends BaseActivity {
    private static final int COLUMNS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_gallery);
        // The folder MainActivity.createOutputFile saves into; this screen opens only after a save there.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File[] pictures = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".png");
            }
        });
        Arrays.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        RecyclerView list = findViewById(R.id.saved_images_rv);
        list.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        list.setAdapter(new PictureAdapter(pictures));
    }

    /**
     * One square thumbnail a picture.
     */
    private static class PictureAdapter extends ItemAdapter<File> {
        PictureAdapter(File[] pictures) {
            super(Arrays.asList(pictures));
        }

        @Override
        protected View createItemView(Context context) {
            ImageView thumbnail = new ImageView(context);
            int side = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            thumbnail.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setPadding(2, 2, 2, 2);
            return thumbnail;
        }

        @Override
        protected void bindItem(View view, File picture) {
            // A saved picture is about as wide as the screen and a cell a third of it, so a quarter of the
            // pixels in each direction is enough and keeps a long grid in memory.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            ((ImageView) view).setImageBitmap(BitmapFactory.decodeFile(picture.getPath(), options));
        }

        /**
         * The grid only shows the pictures; a tap does nothing.
         */
        @Override
        protected void onItemTapped(File picture) {
        }
    }
}
