/*
 * Holds one source and result text pair with a direction code, and the direction also serves as
 * the item's list type.
 */
package cn.vellavio.ime.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TranslateBean implements MultiItemEntity {

    static public int ZH_TO_UG = 1, UG_TO_ZH=0;

    public String _source="";
    public String _result="";
    public int _dir=0;// 0:ug2ch,1:ch2ug

    public TranslateBean(String source, String result, int _dir,String vc) {
        this._source = source;
        this._result = result;
        this._dir = _dir;
    }

    public int getDirection() {
        return _dir;
    }

    @Override
    public int getItemType() {
        // Returning the direction lets a multi-type adapter choose a layout per direction: 0 for
        // UG_TO_ZH and 1 for ZH_TO_UG.
        return _dir;
    }

    public String getResult() {
        return _result;
    }

    public String getSource() {
        return _source;
    }

    public void setDirection(int mDirection) {
        _dir = mDirection;
    }

    /**
     * A null or empty result falls back to the current source, so call setSource first; otherwise
     * " ok " is stored as "ok".
     */
    public void setResult(String mResult) {
        if(mResult == null || mResult.isEmpty())
            this._result = this._source;
        else
            this._result = mResult.trim();
    }

    public void setSource(String mSource) {
        this._source = mSource.trim();
    }
}
