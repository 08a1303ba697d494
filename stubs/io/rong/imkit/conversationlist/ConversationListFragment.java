// Stand-in for Rong IMKit's io.rong.imkit.conversationlist.ConversationListFragment (not on any public registry):
// a plain list of the client's conversations, most recent first, each as "type targetId" over its last message.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Message;

import java.nio.charset.StandardCharsets;

public class ConversationListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (Message last : RongCoreClient.getInstance().getConversationList()) {
            TextView item = new TextView(inflater.getContext());
            item.setText(last.getConversationType().getName() + " " + last.getTargetId() + "\n"
                    + new String(last.getContent().encode(), StandardCharsets.UTF_8));
            list.addView(item);
        }
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(list);
        return scrollView;
    }
}
