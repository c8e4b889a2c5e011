/*
 * Wraps a single centred ImageView as a toolbar item and keeps a separate selected flag for
 * callers to read.
 */
package cn.vellavio.ime.customskin;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ToolbarItemView extends RelativeLayout {

  public ImageView icon;
  public boolean selected;

  public ToolbarItemView(Context context) {
    super(context);
    initIcon();
  }

  public ToolbarItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initIcon();
  }

  public ToolbarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initIcon();
  }

  /**
   * Called by every constructor, so icon is never null afterwards.
   */
  public final void initIcon() {
    icon = new ImageView(getContext());
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.addRule(CENTER_IN_PARENT);
    addView(icon, params);
  }

  /**
   * Changes the icon's existing layout params in place.
   */
  public void setIconSize(int width, int height) {
    icon.getLayoutParams().width = width;
    icon.getLayoutParams().height = height;
  }

  public boolean getSelected() {
    return selected;
  }

  public void setIcon(Bitmap bitmap) {
    icon.setImageBitmap(bitmap);
  }

  /**
   * Does not call super, so only the selected field changes; the view's own selected state, and
   * any state-based drawables, stay as they were.
   */
  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
