/*
 * Shows the signed-in user's contact threads and is the entry point for new tickets and
 * conversations. On every start it fetches the device id asynchronously, then requests the thread
 * list with the stored email and password. A successful reply is reversed and handed to
 * ThreadsRecyclerAdapter, which calls back into elementClick with a row position. The activity and
 * the adapter share one list, so those positions index _threads directly. Pending requests are
 * held in _requests and disposed in onDestroy.
 */
package pl.fenretro.vistula.ui.contact.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.thefinestartist.utils.content.Res;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.ContactsHelper;
import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.IDeviceId;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ContactThread;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.ContactsData;
import pl.fenretro.vistula.retrofit.model.LoginRegUser;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.contact.conversation.ContactConversationActivity;
import pl.fenretro.vistula.ui.contact.newcontact.NewContactActivity;
import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.messages.list.TypefaceList;
import pl.fenretro.vistula.ui.post.IPostelementClick;
import pl.fenretro.vistula.ui.regulations.ContactInformationActivity;

public class ContactActivity extends BaseAppActivity
        implements
        IPostelementClick
{
    private static final String             TAG = ContactActivity.class.getSimpleName();
    /**
     * Request code for the contact-information screen opened from the login prompt; its reply
     * arrives in onActivityResult.
     */
    private static final int                REQUEST_INFORMATION = 1;

    @BindView(R.id.contact_new_ticket)      TextView _newTicket;
    @BindView(R.id.threads_recycler)        RecyclerView _recycler;
    @BindView(R.id.threads_no_threads)      TextView _threads_no_threads;

    ThreadsRecyclerAdapter                  _adapter;

    /**
     * Same list object the adapter holds; showThreads reverses it in place, so adapter positions
     * index it directly.
     */
    List<ContactThread> _threads;

    // Thread list requests still running, dropped when the screen is destroyed.
    private final CompositeDisposable _requests = new CompositeDisposable();



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_contact );

        this._screenName = "Kontakt";

        // Taps reach onClick, which handles this button itself and passes any other view to the
        // superclass.
        this._newTicket.setOnClickListener( this );
    }//onCreate(Bundle)



    /**
     * Shows a progress indicator and fetches threads for deviceId with the saved credentials. The
     * call runs on the io scheduler and results are delivered on the main thread, where views may
     * be touched.
     */
    private void loadThreads(String deviceId)
    {
        showProgress("Pobieranie...");

        VistulaRetrofit api = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        LoginRegUser user = new LoginRegUser(UserHelper.getEmail(), UserHelper.getPassword());
        api.getContactThreads(new ServiceRequest(deviceId, user))
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new SingleObserver<ContactsData>()
           {
               @Override
               public void onSubscribe(Disposable d)
               {
                   // Registering the subscription lets onDestroy cancel a request still in flight,
                   // so its callbacks never reach a destroyed screen.
                   _requests.add(d);
               }

               @Override
               public void onSuccess(ContactsData contactsData)
               {
                   // This is a substring test, so any status containing "success" counts.
                   // Otherwise _threads and the views are left as they were, but the progress
                   // indicator is still dismissed below.
                   if(contactsData.getStatus().contains("success"))
                   {
                       _threads = contactsData.getData().threads;

                       showThreads();
                   }

                   dismissProgress();
               }

               @Override
               public void onError(Throwable e)
               {
                   // A failure only logs and dismisses progress; the list already on screen stays.
                   Log.w(TAG, "Update messages error");
                   dismissProgress();
               }
           });
    }



    @Override
    protected void onStart()
    {
        super.onStart();

        // Runs on every start, including a return from a conversation or a new ticket, so the list
        // is fetched again each time. The id is kept in _deviceId because elementClick needs it
        // for sendReadMessages.
        DeviceHelper.getDeviceIdAsync(getApplicationContext(), new IDeviceId()
        {
            @Override
            public void onDeviceIdResult(String deviceId)
            {
                _deviceId = deviceId;
                
                loadThreads(deviceId);
            }
        });
    }//onStart()



    @Override
    protected void onRestart()
    {
        super.onRestart();
    }



    @Override
    protected void onDestroy()
    {
        // Disposing before super cancels pending thread requests while the activity is still
        // intact.
        _requests.dispose();
        super.onDestroy();
    }//onDestroy()



    @Override
    protected void onNewIntent( Intent intent )
    {

    }//onNewIntent(Intent)



    @Override
    public void onClick(View v)
    {
        // The braces are implicit: the first else belongs to the isLogged check and opens
        // newContact for a logged-in user, and the second else belongs to the _newTicket check and
        // hands any other view to super.onClick. A logged-out user instead gets a dialog offering
        // login or a skip to the information screen.
        if(_newTicket == v)
           if(UserHelper.isLogged() == false)
                    new AlertDialog.Builder( this)
                    .setTitle(Res.getString(R.string.app_name))
                    .setMessage("W celu usprawnienia procesu obsługi zgłoszenia, zaloguj się do aplikacji")
                    .setCancelable(true) 
                    .setOnDismissListener(new DialogInterface.OnDismissListener()
                    {
                        @Override
                        public void onDismiss(DialogInterface dialog)
                        {
                        }
                    })
                    .setPositiveButton("ZALOGUJ", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent loginIntent = new Intent( ContactActivity.this, LoginActivity.class );

                            nextActivity(loginIntent, false, true);
                        }
                    })
                    .setNegativeButton("POMIŃ", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent informationIntent = new Intent( ContactActivity.this, ContactInformationActivity.class );

                            // Started for a result, so that leaving the information screen with
                            // RESULT_OK continues to newContact in onActivityResult.
                            startActivityForResult( informationIntent, REQUEST_INFORMATION);
                        }
                    })
                    .show();
            else
                newContact();
        else
            super.onClick(v);
    }//onClick(View)



    private void newContact()
    {
        Intent ticketIntent = new Intent( this, NewContactActivity.class );

        nextActivity(ticketIntent, false, false);
    }



    private void showThreads()
    {
        // A null or empty list shows the no-threads label. A non-empty list is reversed in place:
        // [A, B, C] from the server becomes [C, B, A], so row 0 and _threads.get(0) are both C.
        if(_threads != null  &&  _threads.size() != 0)
        {
            this._threads_no_threads.setVisibility( View.GONE );

            Collections.reverse(_threads);
            
            // A fresh adapter and layout manager are installed on each successful load, replacing
            // whatever was shown before.
            this._adapter = new ThreadsRecyclerAdapter(_threads, this, createTypefaces());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            this._recycler.setHasFixedSize(true);
            this._recycler.setLayoutManager(layoutManager);
            this._recycler.setAdapter(_adapter);
        }
        else
            this._threads_no_threads.setVisibility( View.VISIBLE );
    }//showThreads()



    private TypefaceList createTypefaces()
    {
        String fontName = getString( R.string.font_name);

        TypefaceList tf = new TypefaceList();
        // Each face is loaded from assets/fonts/<font_name>-<style>.ttf; a font name "X" with a
        // style "Bold" would give fonts/X-Bold.ttf.
        tf.title = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "-" + getString(R.string.font_style_message_list_title) + ".ttf");
        tf.lead = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "-" + getString(R.string.font_style_message_list_lead) + ".ttf");
        tf.titleRead = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "-" + getString(R.string.font_style_message_list_title_read) + ".ttf");
        tf.leadRead = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "-" + getString(R.string.font_style_message_list_lead_read) + ".ttf");
        // The adapter applies this colour to read threads whose status_id is 3.
        tf.closedColor = getResources().getColor(R.color.clossed_contact);

        return tf;
    }//createTypefaces()



    @Override
    public void elementClick(int position)
    {
        // position comes from the adapter and indexes the same reversed list, so it picks the row
        // the user tapped.
        ContactThread thread = _threads.get(position);

        // The shared unread counter drops only on the unread-to-read transition, so tapping the
        // same thread twice subtracts once.
        if(thread.is_read == false)
            --_applicationData.unreadContacts;
        thread.is_read = true;

        Bundle extras = new Bundle();
        // The thread is wrapped after is_read is set, so the conversation screen receives it
        // already marked read.
        extras.putParcelable("THREAD_PARAM", Parcels.wrap(thread));
        Intent conversationIntent = new Intent( this, ContactConversationActivity.class );
        conversationIntent.putExtras( extras );

        nextActivity( conversationIntent, false, false );

        // The whole list goes to the server with the device id, not just the tapped thread.
        ContactsHelper.sendReadMessages(_deviceId, _threads);
    }//elementClick(int)



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult( requestCode, resultCode, data );

        // Only resultCode is tested; any RESULT_OK reply opens the new-ticket screen.
        if(resultCode == RESULT_OK)
            newContact();
    }//onActivityResult(int, int, Intent)
}//ContactActivity
