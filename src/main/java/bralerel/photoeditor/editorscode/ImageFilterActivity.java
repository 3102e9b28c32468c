package bralerel.photoeditor.editorscode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import bralerel.photoeditor.R;
import bralerel.photoeditor.editorscode.fragment.FilterShared;
import bralerel.photoeditor.editorscode.tools.ItemAdapter;

/**
 * The filter screen: shows FilterShared.bitmap over a list of colour filters, each previewed on a small copy. Done
 * hands the filtered picture back to the editor as a PNG in the cache folder, with the ratio it was given.
 */
public class ImageFilterActivity extends BaseActivity {
    /**
     * A colour filter: a 4x5 colour matrix over R, G, B, A and a constant, or none for the original.
     */
    enum Filter {
        ORIGINAL("Original", null),
        // Equal rows give equal channels: the picture's luminance in grey.
        BLACK_AND_WHITE("B&W", new float[]{
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0, 0, 0, 1, 0}),
        SEPIA("Sepia", new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}),
        INVERT("Invert", new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});

        final String label;
        private final float[] matrix;

        Filter(String label, float[] matrix) {
            this.label = label;
            this.matrix = matrix;
        }

        Bitmap apply(Bitmap source) {
            if (matrix == null) {
                return source;
            }
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(result).drawBitmap(source, 0, 0, paint);
            return result;
        }
    }

    private ImageView image;
    private Bitmap filtered = FilterShared.bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_filter);
        image = findViewById(R.id.filter_image);
        image.setImageBitmap(filtered);

        // Previews filter a small copy, so the list stays cheap however big the picture is.
        final Bitmap small = Bitmap.createScaledBitmap(FilterShared.bitmap, 64,
                Math.max(1, 64 * FilterShared.bitmap.getHeight() / FilterShared.bitmap.getWidth()), true);
        RecyclerView list = findViewById(R.id.filter_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new ItemAdapter<Filter>(Arrays.asList(Filter.values())) {
            @Override
            protected View createItemView(Context context) {
                LinearLayout item = new LinearLayout(context);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER);
                item.setPadding(8, 8, 8, 8);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int size = (int) (56 * context.getResources().getDisplayMetrics().density);
                item.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(context);
                name.setTextColor(Color.WHITE);
                item.addView(name);
                return item;
            }

            @Override
            protected void bindItem(View view, Filter filter) {
                ViewGroup item = (ViewGroup) view;
                ((ImageView) item.getChildAt(0)).setImageBitmap(filter.apply(small));
                ((TextView) item.getChildAt(1)).setText(filter.label);
            }

            @Override
            protected void onItemTapped(Filter filter) {
                // Each filter starts from the picture as handed in, so filters don't pile up.
                filtered = filter.apply(FilterShared.bitmap);
                image.setImageBitmap(filtered);
            }
        });

        findViewById(R.id.filter_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(getCacheDir(), "filter.png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    filtered.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    Intent result = new Intent();
                    result.putExtra("filter", Uri.fromFile(file).toString());
                    result.putExtra("f_rat", FilterShared.ratioX);
                    result.putExtra("s_rat", FilterShared.ratioY);
                    setResult(RESULT_OK, result);
                } catch (IOException e) {
                    // Finishing with no data leaves the editor's picture as it was.
                    e.printStackTrace();
                }
                finish();
            }
        });
    }
}
