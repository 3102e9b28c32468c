package bralerel.photoeditor.editorscode;

import android.support.v7.app.AppCompatActivity;

/**
 * The activity every screen of the editor extends.
 */
public class BaseActivity extends AppCompatActivity {
}
