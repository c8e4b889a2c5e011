/*
 * Shows short-lived key press previews over the keyboard. showPreview builds a KeyPreviewView for
 * a key and places it from the key's geometry and the skin's preview size, alignment and offset.
 * It records the view in keyPreviews and schedules its removal 300 ms later, and removePreview and
 * clearPreviews keep the map and the child views in step.
 */
package cn.vellavio.ime.customskin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.utils.ViewLayoutUtils;
import cn.vellavio.keyboard.internal.KeyPreviewView;

import java.util.HashMap;

import unnamed.KeyComponent;

public class KeyPreviewPlacerView extends RelativeLayout {
  /**
   * Live previews by key; each value here is also a child of this view until it is removed.
   */
  public final HashMap<SkinKey, KeyPreviewView> keyPreviews = new HashMap<>();

  public static void dismissPreview(KeyPreviewPlacerView self, SkinKey key) {
    self.removePreview(key);
  }

  public KeyPreviewPlacerView(Context context) {
    super(context);
  }

  public KeyPreviewPlacerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyPreviewPlacerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Null keys and keys with no live preview are ignored, so the delayed dismissal can run after
   * the preview is already gone.
   */
  public final void removePreview(SkinKey key) {
    if (key == null) {
      return;
    }
    KeyPreviewView previewView = keyPreviews.get(key);
    if (previewView == null) {
      return;
    }
    keyPreviews.remove(key);
    removeView(previewView);
  }

  public void clearPreviews() {
    removeAllViews(); // remove all
    keyPreviews.clear();
  }

  public void showPreview(final SkinKey key, KeyComponent keySkin, int keyboardHeight, int state) {
    // Drops any earlier preview of this key first; otherwise the put below would replace the map
    // entry and leave the old view on screen.
    removePreview(key);
    KeyPreviewView previewView = new KeyPreviewView(getContext(), null);
    previewView.bindSkinKey(key,keySkin, state);
    previewView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    int previewWidth = keySkin.previewWidth;
    int previewHeight = keySkin.previewHeight;
    int keyWidth = key.width;
    int keyHeight = key.height;
    int x = key.x;
    int y = key.y + keyboardHeight;
    int previewOffset = keySkin.previewOffset;
    // Example with key x 100, key width 60 and preview width 80: left alignment gives 100, right
    // gives 80 and centred gives 90.
    int previewX ;
    // 0: aligned to the key's left edge, 2: to its right edge, otherwise centered
    if (keySkin.previewAlign == 0) {
      previewX = x;
    } else if (keySkin.previewAlign == 2) {
      previewX = x + keyWidth - previewWidth;
    } else {
      previewX = x + (keyWidth / 2) - (previewWidth / 2);
    }
    // The preview's bottom edge sits previewOffset above the key's bottom edge.
    int previewY = y + keyHeight - previewHeight - previewOffset;
    ViewLayoutUtils.placeViewAt(
      previewView,
      previewX,
      previewY,
      previewWidth,
      previewHeight
    );
    keyPreviews.put(key,previewView);
    addView(previewView);
    postDelayed(new Runnable() {
      @Override
      public void run() {
        dismissPreview(KeyPreviewPlacerView.this,key);
      }
    },300);
  }
}
