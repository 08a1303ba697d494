// Stand-in for Rong IMKit's io.rong.imkit.conversation.ConversationFragment (not on any public registry): a plain
// list of the messages of the conversation named by the host activity's extras "targetId" and "ConversationType"
// (a ConversationType name), one line each, as the client holds them.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.nio.charset.StandardCharsets;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        String targetId = intent.getStringExtra("targetId");
        String typeName = intent.getStringExtra("ConversationType");
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(typeName)) {
                for (Message message : RongCoreClient.getInstance().getMessages(type, targetId)) {
                    TextView line = new TextView(inflater.getContext());
                    String sender = message.getSenderUserId() == null ? "" : message.getSenderUserId() + ": ";
                    line.setText(sender + new String(message.getContent().encode(), StandardCharsets.UTF_8));
                    list.addView(line);
                }
            }
        }
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(list);
        return scrollView;
    }
}
