/*
 * Shows a row of alternative characters above a key in a popup strip. showMoreKeys splits the
 * key's swipeText on spaces, then sizes and places the one container this view owns. It fills the
 * container with one fixed-size cell per character and highlights the first. createBackground
 * turns a skin Resource into a drawable for the strip and for the highlighted cell, and hide
 * empties and hides the container so the next showing starts fresh.
 */
package cn.vellavio.ime.customskin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vellavio.ime.bean.skin.Resource;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.utils.ViewLayoutUtils;

import unnamed.KeyComponent;
import unnamed.NinePatchBuilder;

public class MoreKeysPlacerView extends RelativeLayout {
  /**
   * Created by every constructor, so it is never null afterwards; it is reused across showings
   * rather than rebuilt.
   */
  public LinearLayout container;

  public final void initContainer() {
    container = new LinearLayout(getContext());
    addView(container,new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.WRAP_CONTENT,
      RelativeLayout.LayoutParams.WRAP_CONTENT)
    );
  }

  public void hide() {
    container.removeAllViews();
    container.setVisibility(View.GONE);
  }

  /**
   * Returns null when the resource is null or its bytes do not decode to a bitmap, which leaves
   * the target with no background.
   */
  public Drawable createBackground(Resource resource) {
    if (resource == null) {
      return null;
    }
    int type = resource.type;
    byte[] data = resource.data;
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    if (bitmap == null) {
      return null;
    }
    byte[] chunk = bitmap.getNinePatchChunk();
    // Type 101 resources are drawn as nine-patches; any other type is drawn as a plain bitmap.
    if (type == 101) {
      if(NinePatch.isNinePatchChunk(chunk)){
        return new NinePatchDrawable(getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
      }else {
        // Without an embedded chunk, the region passed to NinePatchBuilder is built around the
        // centre as fractions of the size: a width of 10 gives 0.4 to 0.6, the middle two columns,
        // and a width of 9 gives 4/9 to 5/9, the middle column.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        float ratioStartX = (width % 2 == 0 ? (float)(centerX - 1) : (float)centerX) / width;
        float ratioEndX = (float)(centerX + 1) / width;
        float ratioStartY = (height % 2 == 0 ? (float)(centerY - 1) : (float)centerY) / height;
        float ratioEndY = (float)(centerY + 1) / height;
        NinePatchBuilder ninePatchBuilder = new NinePatchBuilder(getResources());
        ninePatchBuilder.setXRegion(ratioStartX, ratioEndX);
        ninePatchBuilder.setYRegion(ratioStartY, ratioEndY);
        ninePatchBuilder.setBitmap(bitmap);
        return ninePatchBuilder.build();
      }
    } else {
      return new BitmapDrawable(bitmap);
    }
  }

  public MoreKeysPlacerView(Context context) {
    super(context);
    initContainer();
  }

  public MoreKeysPlacerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initContainer();
  }

  public MoreKeysPlacerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initContainer();
  }

  public void showMoreKeys(SkinKey key,KeyComponent keySkin, int keyboardHeight, int state) {
    // split keeps inner empty entries, so doubled spaces yield empty cells, while trailing empty
    // entries are dropped.
    String[] moreKeys = key.swipeText.split(" ");
    int moreKeysNum = moreKeys.length;
    int padding = keySkin.moreKeysPadding;
    int width = keySkin.moreKeyWidth;
    int height = keySkin.moreKeyHeight;
    // Example: 3 characters with cell width 40 and padding 5 give a strip 130 wide.
    int containerWidth = width * moreKeysNum + padding * 2;
    int containerHeight = height + padding * 2;
    int keyWidth = key.width;
    int keyHeight = key.height;
    int x = key.x;
    int y = key.y + keyboardHeight;
    int offsetY = keySkin.moreKeysOffset;
    // The strip is centred on the key, with its bottom edge moreKeysOffset above the key's bottom,
    // and is then pushed back inside this view's left and right edges.
    int startX = x + keyWidth / 2 - containerWidth / 2;
    int startY = y + keyHeight - offsetY - containerHeight;
    startX = startX < 0 ? 0 : startX;
    startX = startX + containerWidth > getWidth() ? getWidth() - containerWidth : startX;
    ViewLayoutUtils.placeViewAt(container, startX, startY,containerWidth,containerHeight);
    container.setPadding(padding, padding, padding, padding);
    // state picks the entry in each per-state skin array, for the strip background and the text
    // colours alike.
    Resource containerBackgroundRes = keySkin.getResource(keySkin.moreKeysBackground[state]);
    Drawable containerBackground = createBackground(containerBackgroundRes);
    container.setBackground(containerBackground);

    for (int i = 0; i < moreKeysNum; i++) {
      RelativeLayout relativeLayout = new RelativeLayout(getContext());
      TextView label = new TextView(getContext());
      label.setText(moreKeys[i]);
      label.setTextColor(keySkin.moreKeyTextColor[state]);
      // Without a unit argument the size is in scaled pixels.
      label.setTextSize(21);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
      );
      params.addRule(CENTER_IN_PARENT);

      // The first character starts highlighted with the selected colour and background.
      if (i == 0) {
        label.setTextColor(keySkin.moreKeySelectedTextColor[state]);
        Drawable keyBackground = createBackground(keySkin.getResource(keySkin.moreKeySelectedBackground[state]));
        relativeLayout.setBackground(keyBackground);
      }

      relativeLayout.addView(label, params);

      LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(width, height);
      container.addView(relativeLayout, containerParams);
    }

    container.setVisibility(View.VISIBLE);
  }
}
