/*
 * Binds the views of a BaseAppActivity to its fields and sends clicks on the toolbar and drawer
 * items to the activity's single onClick method. The constructor looks up each view by id under a
 * source view, which by default is the window decor view. It assigns eight views to activity
 * fields and attaches a DebouncingOnClickListener to sixteen views, keeping each clicked view in
 * its own field. unbind nulls the activity's fields, removes every listener and drops the stored
 * views; a second call throws IllegalStateException. Subclass bindings call this constructor first
 * and call super.unbind last.
 */
package pl.fenretro.vistula.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class BaseAppActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private BaseAppActivity target;

    /**
     * Holds the toolbar_navigation_card view only so unbind can remove its listener; each view
     * field below does the same for one clickable view.
     */
    private View view7f0a02c1;

    private View view7f0a014b;

    private View view7f0a013d;

    private View view7f0a0143;

    private View view7f0a013e;

    private View view7f0a0140;

    private View view7f0a0149;

    private View view7f0a014a;

    private View view7f0a013a;

    private View view7f0a013b;

    private View view7f0a013c;

    private View view7f0a0148;

    private View view7f0a0146;

    private View view7f0a0142;

    private View view7f0a02c4;

    private View view7f0a0145;

    /**
     * Binds against the window decor view, so the activity's content must already be in place, or
     * findRequiredView throws for the first missing id.
     */
    public BaseAppActivity_ViewBinding(BaseAppActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so that the anonymous listeners can capture it; every listener forwards to
     * the same target.onClick.
     */
    public BaseAppActivity_ViewBinding(final BaseAppActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, so a missing id produces an exception
        // saying which binding failed.
        view = Utils.findRequiredView(source, R.id.toolbar_navigation_card, "field '_navicationUser' and method 'onClick'");
        // castView checks that the view is an ImageView; this one view is both a field and a click
        // source.
        target._navicationUser = Utils.castView(view, R.id.toolbar_navigation_card, "field '_navicationUser'", ImageView.class);
        view7f0a02c1 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The following views are stored in fields but get no listener; findRequiredViewAsType
        // combines the lookup with the type check.
        target._navigationLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation_image, "field '_navigationLayout'", ImageView.class);
        target._drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field '_drawerLayout'", DrawerLayout.class);
        target._hamburgerLogin = Utils.findRequiredViewAsType(source, R.id.hamburger_login_text, "field '_hamburgerLogin'", TextView.class);
        target._aboutClub = Utils.findRequiredViewAsType(source, R.id.hamburger_about_club_text, "field '_aboutClub'", TextView.class);
        target._messagesHamburgerCounter = Utils.findRequiredViewAsType(source, R.id.hamburger_messages_counter, "field '_messagesHamburgerCounter'", TextView.class);
        target._contactHamburgerCounter = Utils.findRequiredViewAsType(source, R.id.hamburger_contact_counter, "field '_contactHamburgerCounter'", TextView.class);
        target._messagesCounter = Utils.findRequiredViewAsType(source, R.id.toolbar_counter, "field '_messagesCounter'", TextView.class);
        // From here, views are looked up only to attach listeners; because all of them call the
        // same onClick, the activity must tell them apart by view.getId().
        view = Utils.findRequiredView(source, R.id.hamburger_start, "method 'onClick'");
        view7f0a014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_about_app, "method 'onClick'");
        view7f0a013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_login, "method 'onClick'");
        view7f0a0143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_about_club, "method 'onClick'");
        view7f0a013e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_contact, "method 'onClick'");
        view7f0a0140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_shop_online, "method 'onClick'");
        view7f0a0149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_shops, "method 'onClick'");
        view7f0a014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hambrger_facebook, "method 'onClick'");
        view7f0a013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hambrger_instagram, "method 'onClick'");
        view7f0a013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hambrger_youtube, "method 'onClick'");
        view7f0a013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_settings, "method 'onClick'");
        view7f0a0148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_messages, "method 'onClick'");
        view7f0a0146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_contact_internet, "method 'onClick'");
        view7f0a0142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_navigation_logo, "method 'onClick'");
        view7f0a02c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hamburger_logo, "method 'onClick'");
        view7f0a0145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any other work, so a second call finds
        // null and throws instead of detaching listeners twice.
        BaseAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to the views of this layout.
        target._navicationUser = null;
        target._navigationLayout = null;
        target._drawerLayout = null;
        target._hamburgerLogin = null;
        target._aboutClub = null;
        target._messagesHamburgerCounter = null;
        target._contactHamburgerCounter = null;
        target._messagesCounter = null;

        // Each anonymous listener holds the activity, so removing it before dropping the view
        // breaks the link from the view back to the activity.
        view7f0a02c1.setOnClickListener(null);
        view7f0a02c1 = null;
        view7f0a014b.setOnClickListener(null);
        view7f0a014b = null;
        view7f0a013d.setOnClickListener(null);
        view7f0a013d = null;
        view7f0a0143.setOnClickListener(null);
        view7f0a0143 = null;
        view7f0a013e.setOnClickListener(null);
        view7f0a013e = null;
        view7f0a0140.setOnClickListener(null);
        view7f0a0140 = null;
        view7f0a0149.setOnClickListener(null);
        view7f0a0149 = null;
        view7f0a014a.setOnClickListener(null);
        view7f0a014a = null;
        view7f0a013a.setOnClickListener(null);
        view7f0a013a = null;
        view7f0a013b.setOnClickListener(null);
        view7f0a013b = null;
        view7f0a013c.setOnClickListener(null);
        view7f0a013c = null;
        view7f0a0148.setOnClickListener(null);
        view7f0a0148 = null;
        view7f0a0146.setOnClickListener(null);
        view7f0a0146 = null;
        view7f0a0142.setOnClickListener(null);
        view7f0a0142 = null;
        view7f0a02c4.setOnClickListener(null);
        view7f0a02c4 = null;
        view7f0a0145.setOnClickListener(null);
        view7f0a0145 = null;
    }
}
