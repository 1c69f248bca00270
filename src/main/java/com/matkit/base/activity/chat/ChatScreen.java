/*
 * Simple message list. Each send appends the typed text to messages, reports the one new row to
 * the adapter and then posts a MultiActionRunnable to the list. MessageAdapter reads messages
 * directly, so every change to the list must be followed by a notify call.
 */
package com.matkit.base.activity.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.callback.MultiActionRunnable;

import com.matkit.base.activity.MatkitBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatScreen extends MatkitBaseActivity {
    public RecyclerView recyclerView;
    /**
     * Backing data for MessageAdapter; row positions are indices into this list.
     */
    public List<String> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MessageAdapter());
        EditText messageInput = findViewById(R.id.message_input);
        findViewById(R.id.send_button).setOnClickListener(v -> {
            // The text is added as typed, so an empty field still adds an empty row.
            messages.add(messageInput.getText().toString());
            // Position of the new last row: after a third message, size 3 gives position 2.
            recyclerView.getAdapter().notifyItemInserted(messages.size() - 1);
            // Posted so it runs after the list has handled the insertion.
            recyclerView.post(new MultiActionRunnable(this, 1));
        });
    }

    public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.title_text)).setText(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
