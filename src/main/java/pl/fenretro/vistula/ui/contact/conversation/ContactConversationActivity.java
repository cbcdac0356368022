/*
 * Shows one contact thread as a scrolling conversation and lets the user post a reply to it.
 * onCreate unwraps the thread from the launching intent, createElements flattens its messages into
 * one list of date headers and user or operator bubbles, and that same list is handed to
 * ContactConversationAdapter. A send click goes through checkData to sendMessage, whose network
 * call runs on an io thread and reports back on the main thread; on success addSendMessage appends
 * to the shared list and refreshes the adapter. When status_id is 3 the list ends with a closed
 * marker and the input row is hidden.
 */
package pl.fenretro.vistula.ui.contact.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.ConvertsHelper;
import pl.fenretro.vistula.helpers.DateTimeHelper;
import pl.fenretro.vistula.model.ContactMessage;
import pl.fenretro.vistula.model.ContactThread;
import pl.fenretro.vistula.model.Message;
import pl.fenretro.vistula.model.MessageData;
import pl.fenretro.vistula.model.conversation.ConversationElementClosed;
import pl.fenretro.vistula.model.conversation.ConversationElementDateHeader;
import pl.fenretro.vistula.model.conversation.ConversationElementOperator;
import pl.fenretro.vistula.model.conversation.ConversationElementUser;
import pl.fenretro.vistula.model.conversation.IConversationElement;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.ui.base.BaseAppActivity;

public class ContactConversationActivity extends BaseAppActivity {

    /**
     * Intent extra key; its value must be a Parcels-wrapped ContactThread, since onCreate unwraps
     * it and reads its subject and messages straight away.
     */
    public static final String THREAD_PARAM = "THREAD_PARAM";

    @BindView(R.id.conversation_content)
    EditText _content;

    @BindView(R.id.conversation_title)
    TextView _title;

    @BindView(R.id.conversation_send)
    TextView _sendButton;

    @BindView(R.id.conversation_recycler)
    RecyclerView _recycler;

    private ContactConversationAdapter _adapter;

    /**
     * The same list instance the adapter reads from, so appending here and then calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<IConversationElement> _elements;
    private ContactThread _thread;
    /**
     * Time of the last successful send from this screen; null until the first one, which makes
     * addSendMessage fall back to the thread's last loaded message.
     */
    private Date _lastSendDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_conversation);

        _screenName = "Kontakt Konwersacja";
        // Routes the send click to this class's onClick.
        _sendButton.setOnClickListener(this);

        _thread = Parcels.unwrap(getIntent().getParcelableExtra(THREAD_PARAM));

        _title.setText(_thread.subject);

        showConversation();
    }

    /**
     * Builds the list before the adapter is created, because the adapter keeps a reference to
     * _elements rather than a copy, then gives the recycler a vertical linear layout.
     */
    private void showConversation() {
        createElements();

        _adapter = new ContactConversationAdapter(_elements);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        _recycler.setHasFixedSize(false);
        _recycler.setLayoutManager(layoutManager);
        _recycler.setAdapter(_adapter);

        // Same status check as in createElements: status 3 hides both the text field and the send
        // button, so no reply can be typed.
        if (_thread.status_id == 3) {
            _content.setVisibility(View.GONE);
            _sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the messages in their given order and inserts a date header whenever a message falls
     * on a different day from the last header. headerDate starts at the epoch, so the first
     * message gets a header unless it shares the epoch's day. Example: messages at Mon 10:00, Mon
     * 15:00 and Tue 09:00 give header, bubble, bubble, header, bubble.
     */
    private void createElements() {
        _elements = new ArrayList<>();

        Date headerDate = new Date(0);
        for (ContactMessage message : _thread.messages) {
            Date elementDate = ConvertsHelper.stringJsonDateTimeToDate(message.datetime);
            if (!DateTimeHelper.isThisSameDay(elementDate, headerDate)) {
                _elements.add(new ConversationElementDateHeader(ConvertsHelper.dateToVistulaFormat(elementDate)));
                headerDate = elementDate;
            }
            // is_user picks the bubble kind: the user's own message or an operator reply.
            if (message.is_user) {
                _elements.add(new ConversationElementUser(message.content));
            } else {
                _elements.add(new ConversationElementOperator(message.content));
            }
        }

        if (_thread.status_id == 3) {
            _elements.add(new ConversationElementClosed());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Shows a progress dialog, hides the keyboard if some view has focus, then posts the field's
     * text together with the thread id and _deviceId. Both the success and the error callback
     * dismiss the progress, so each outcome closes it.
     */
    private void sendMessage() {
        showProgress("Wysyłanie...");

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        VistulaRetrofit vistulaRetrofit = RetrofitServiceGenerator.createService(VistulaRetrofit.class);

        MessageData data = new MessageData();
        Message m = new Message();
        m.thread_id = _thread.id;
        m.content = _content.getText().toString();

        data.message = m;

        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it, where views may be touched.
        vistulaRetrofit
                .sendMessage(new ServiceRequest(_deviceId, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DummyJsonData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DummyJsonData dummyJsonData) {
                        dismissProgress();
                        showDialog(getString(R.string.contact_after_send_message), null);
                        // Must run before the field is cleared, because the new bubble takes its
                        // text from the field at this moment.
                        addSendMessage(_content.getText().toString());
                        _content.setText("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        showDialog("Wystąpił problem. Prosimy spróbować później.", null);
                    }
                });
    }

    /**
     * Appends a sent message locally instead of reloading the thread, adding a date header first
     * when the day has changed. Before the first send it reads the last loaded message, so the
     * thread must hold at least one.
     */
    private void addSendMessage(String content) {
        // Compared with the last message sent from this screen, or before any with the last one
        // loaded with the thread; sent messages are not added to _thread.messages.
        Date lastDate = null != _lastSendDate ? _lastSendDate : ConvertsHelper.stringJsonDateTimeToDate(_thread.messages.get(_thread.messages.size() - 1).datetime);
        // Stored before the comparison so the next send is compared with this one; a send at 23:50
        // followed by one at 00:10 the next day puts a new header before the second.
        Date now = new Date();
        _lastSendDate = now;

        if (!DateTimeHelper.isThisSameDay(lastDate, now)) {
            _elements.add(new ConversationElementDateHeader(ConvertsHelper.dateToVistulaFormat(now)));
        }

        _elements.add(new ConversationElementUser(content));
        _adapter.notifyDataSetChanged();
        // Scrolls to the last index so the new bubble is visible.
        _recycler.scrollToPosition(_elements.size() - 1);
    }

    /**
     * Does not call setIntent, so a new intent delivered to this running instance leaves getIntent
     * and the shown thread unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {

    }

    /**
     * Only the send button is handled here; every other click goes to BaseAppActivity.
     */
    @Override
    public void onClick(View src) {
        if (_sendButton == src) {
            if (checkData()) {
                sendMessage();
            }
        } else {
            super.onClick(src);
        }
    }

    /**
     * Rejects text that is empty after trimming, so a whitespace-only message only shows a warning
     * toast; the text actually sent is the untrimmed field value.
     */
    private boolean checkData() {
        String errorMessage = null;
        if (TextUtils.isEmpty(_content.getText().toString().trim())) {
            errorMessage = "Pusta wiadomość!";
        }

        if (errorMessage != null) {
            Toasty.warning(this, errorMessage, Toast.LENGTH_SHORT, true).show();
            return false;
        }
        return true;
    }
}
