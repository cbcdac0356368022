/*
 * Lists the messages stored by MessagesHelper and refreshes them on each start. The stored list is
 * shown at once; then the device id is fetched asynchronously and passed to
 * MessagesHelper.updateMessages, and the list is shown again when that job ends. _messages is the
 * same list handed to the adapter, so marking an entry read in elementClick changes what its row
 * draws. _deviceId comes from that callback and is the id the read report uses.
 */
package pl.fenretro.vistula.ui.messages.list;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.IDeviceId;
import pl.fenretro.vistula.helpers.IJobEnd;
import pl.fenretro.vistula.helpers.MessagesHelper;
import pl.fenretro.vistula.model.UserMessage;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.post.IPostelementClick;

/**
 * The logged-in user's messages, unread ones in their own font. Opening a message shows it, marks
 * it read, reports the read messages to the server and lowers the unread counter.
 */
public class MessagesListActivity extends BaseAppActivity implements IPostelementClick {

    @BindView(R.id.messages_recycler)
    RecyclerView _recycler;

    @BindView(R.id.messages_no_messages)
    TextView _noMessages;

    private List<UserMessage> _messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_list);
        _screenName = "Wiadomości";
        _recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Messages are fetched anew on every start; the stored ones are shown meanwhile.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showMessages();
        // The device id is kept in _deviceId for sendReadMessages in elementClick; the list is
        // redrawn whether or not the update succeeded.
        DeviceHelper.getDeviceIdAsync(getApplicationContext(), new IDeviceId() {
            @Override
            public void onDeviceIdResult(String deviceId) {
                _deviceId = deviceId;
                MessagesHelper.updateMessages(MessagesListActivity.this, deviceId, new IJobEnd() {
                    @Override
                    public void jobEnd(boolean success, Object data) {
                        showMessages();
                    }
                });
            }
        });
    }

    /**
     * Builds a new adapter on each call, so a reload shows the current stored list. A null or
     * empty list clears the recycler and shows the empty label.
     */
    private void showMessages() {
        _messages = MessagesHelper.getMessages();
        if (_messages == null || _messages.isEmpty()) {
            _noMessages.setVisibility(View.VISIBLE);
            _recycler.setAdapter(null);
            return;
        }
        _noMessages.setVisibility(View.GONE);
        _recycler.setAdapter(new MessagesRecyclerAdapter(_messages, this, createTypefaces()));
    }

    private TypefaceList createTypefaces() {
        String fontName = getString(R.string.font_name);
        TypefaceList tf = new TypefaceList();
        // Each font is loaded from assets by name and style, e.g. font name F and style S give
        // fonts/F-S.ttf. Read and unread rows get separate title and lead fonts.
        tf.title = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "-" + getString(R.string.font_style_message_list_title) + ".ttf");
        tf.lead = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "-" + getString(R.string.font_style_message_list_lead) + ".ttf");
        tf.titleRead = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "-" + getString(R.string.font_style_message_list_title_read) + ".ttf");
        tf.leadRead = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "-" + getString(R.string.font_style_message_list_lead_read) + ".ttf");
        return tf;
    }

    @Override
    public void elementClick(int position) {
        // position is an index into _messages, the list the adapter was built from.
        UserMessage message = _messages.get(position);

        new AlertDialog.Builder(this)
                .setTitle(message.getTitle())
                .setMessage(message.getContent())
                .setNegativeButton(R.string.close, null)
                .show();

        // Only an unread message changes anything, so the counter drops by one once per message;
        // notifyItemChanged redraws the row in the read fonts.
        if (!message.isRead()) {
            message.setRead(true);
            MessagesHelper.saveMessages(_messages);
            MessagesHelper.setUnreadCounter(MessagesHelper.getUnreadsCount() - 1);
            MessagesHelper.sendReadMessages(_deviceId);
            _recycler.getAdapter().notifyItemChanged(position);
            // The toolbar counter is refreshed only when the base activity holds application data.
            if (_applicationData != null) {
                updateMessagesCounter();
            }
        }
    }
}
