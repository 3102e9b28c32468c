package bralerel.photoeditor.editorscode;

public class SaveImageGallary extends BaseActivity {
}
