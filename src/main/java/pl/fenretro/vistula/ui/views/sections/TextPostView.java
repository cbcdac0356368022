/*
 * Shows the title and body text of a section's first content item in a header and a content
 * TextView. Both texts use one colour, taken from the post's font colour when a post is given and
 * white otherwise. All the work happens once in onInitalize, which runs from the base constructor
 * after the section and post are stored.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.ViewHelper;
import pl.fenretro.vistula.model.Content;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;

public class TextPostView extends BasePostView {


    @BindView(R.id.view_post_text_header)
    TextView _headerText;

    @BindView(R.id.view_post_text_content)
    TextView _contentText;
    /**
     * The single colour applied to both the header and the body text.
     */
    private int _textColor;

    private LinearLayout _textLayout;

    public TextPostView(Context context, Section section, Post post) {
        super(context, section, post);
    }

    public TextPostView(Context context, Section section) {
        super(context, section);
    }

    public TextPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_post_text, this, true);
        ButterKnife.bind(this);

        _textLayout = this.findViewById(R.id.view_post_text_layout);


        // Views built without a post, through the section-only or attribute constructors, get
        // white.
        if (_post != null) {
            // Forms such as "#RRGGBB" are accepted; a missing or unrecognised value gives white.
            _textColor = ViewHelper.parseColor(_post.getFontColor(), getResources().getColor(R.color.Color_White));
        } else {
            _textColor = getResources().getColor(R.color.Color_White);
        }


        // Needs a non-null section with at least one content item; views built from attributes
        // alone have no section.
        Content content = _section.getContent().get(0);
        String headerTitle = content.getTitle();
        _headerText.setTextColor(_textColor);
        _headerText.setText(headerTitle);

        String textContent = content.getTextContent();
        _contentText.setTextColor(_textColor);
        _contentText.setText(textContent);


    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
