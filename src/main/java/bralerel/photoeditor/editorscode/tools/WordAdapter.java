package bralerel.photoeditor.editorscode.tools;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list of tools, each item the tool's name as a word; a tap hands the tool to onToolTapped.
 */
abstract class WordAdapter<T extends Enum<T>> extends RecyclerView.Adapter<WordAdapter.ViewHolder> {
    private final T[] tools;

    WordAdapter(T[] tools) {
        this.tools = tools;
    }

    abstract void onToolTapped(T tool);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView word = new TextView(parent.getContext());
        word.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        word.setGravity(Gravity.CENTER);
        word.setPadding(24, 0, 24, 0);
        word.setTextColor(Color.WHITE);
        return new ViewHolder(word);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T tool = tools[position];
        String name = tool.name().replace("TEXT_", "").replace('_', ' ').toLowerCase();
        holder.word.setText(Character.toUpperCase(name.charAt(0)) + name.substring(1));
        holder.word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolTapped(tool);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tools.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView word;

        ViewHolder(TextView word) {
            super(word);
            this.word = word;
        }
    }
}
