package bralerel.photoeditor.editorscode;

public class ImageFilterActivity extends BaseActivity {
}
