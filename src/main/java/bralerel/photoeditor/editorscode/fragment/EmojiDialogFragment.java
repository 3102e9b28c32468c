package bralerel.photoeditor.editorscode.fragment;

import android.support.v4.app.DialogFragment;

public class EmojiDialogFragment extends DialogFragment {
    public interface EmojiSelectListener {
        void onEmojiPicked(String emojiData);
    }

    public void setEmojiListener(EmojiSelectListener listener) {
    }
}
