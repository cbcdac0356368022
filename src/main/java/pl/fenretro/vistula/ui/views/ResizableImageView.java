/*
 * An ImageView that sizes itself to keep its drawable's aspect ratio inside the space the parent
 * offers, filling either the full width or the full height.
 */
package pl.fenretro.vistula.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        // Without a drawable there is no ratio to keep, so standard ImageView measuring applies.
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int imageHeight = drawable.getIntrinsicHeight();
        int imageWidth = drawable.getIntrinsicWidth();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float imageRatio = imageHeight > 0 ? (float) imageWidth / imageHeight : 0.0f;
        float screenRatio = heightSize > 0 ? (float) widthSize / heightSize : 0.0f;

        // An image wider than the box fills the width. A 200x100 drawable in a 1080x1920 box gives
        // ratios 2.0 and 0.5625, so the view measures 1080 by 100*1080/200 = 540.
        if (imageRatio >= screenRatio) {
            // FIT WIDTH
            widthMeasureSpec = widthSize;
            heightMeasureSpec = imageHeight * widthSize / imageWidth;
        } else {
            // FIT HEIGHT
            heightMeasureSpec = heightSize;
            widthMeasureSpec = imageWidth * heightSize / imageHeight;
        }

        // The spec variables now hold plain pixel sizes, which is what setMeasuredDimension takes.
        super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
