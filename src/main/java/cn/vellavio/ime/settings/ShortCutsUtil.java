/*
 * Stores, edits and deletes user-defined shortcut groups and the shortcut sentences that belong to
 * them in a Realm database. Add and edit actions open an input dialog through InputDialogHelper,
 * with a callback that holds this instance. The onAdd methods take the dialog's text and, when it
 * is non-empty, build a bean and insert it. Sentences point to their group by parent id, so a
 * group id must be known before a sentence is saved. Saves notify the listener, which setListener
 * must set first; deletions do not notify it.
 */
package cn.vellavio.ime.settings;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.utils.dialog.BaseDialog;

import io.realm.RealmQuery;

import unnamed.RealmManager;
import unnamed.EditSentenceCallback;
import unnamed.AddGroupCallback;
import unnamed.EditGroupCallback;
import unnamed.IdGenerator;
import unnamed.AddSentenceCallback;
import unnamed.InputDialogHelper;

public class ShortCutsUtil{

    public Context context;
    /**
     * Invoked after each insert in saveThisGroup or saveThisSentence; only setListener assigns it,
     * so it is null until then.
     */
    public OnShortCutsSavedListener listener;

    public ShortCutsUtil(Context context) {
        this.context = context;
    }

    /*业务区*/
    private void saveThisGroup(String groupId,String groupName){
        ShortCutsGroupsBean shortCutsGroupsBean = new ShortCutsGroupsBean();
        shortCutsGroupsBean.setGroupId(groupId);
        shortCutsGroupsBean.setGroupName(groupName);
        // A RealmUtils helper is created for each save, and Destroy is called on it before the
        // listener fires.
        RealmUtils realmUtils = new RealmUtils();
        realmUtils.insertSingle(shortCutsGroupsBean);
        realmUtils.Destroy();
        listener.onSaved();
    }

    private void saveThisSentence(String itemId,String groupId,String itemName){
        ShortCutSentencesBean sentencesBean = new ShortCutSentencesBean();
        // The parent id ties the sentence to its group, while deletion later looks it up by itemId
        // alone.
        sentencesBean.setParentId(groupId);
        sentencesBean.setItemId(itemId);
        sentencesBean.setContent(itemName);
        RealmUtils realmUtils = new RealmUtils();
        realmUtils.insertSingle(sentencesBean);
        realmUtils.insertSingle(sentencesBean);
        realmUtils.Destroy();
        listener.onSaved();
    }
    /*业务区*/



    public void onAddGroupConfirmed(String groupId,BaseDialog baseDialog, TextView textView, AppCompatEditText editText){
        // Null or empty text saves nothing, and baseDialog and textView are not touched on either
        // branch.
        if (editText.getText() == null || editText.getText().length() <= 0){
        } else{
            saveThisGroup(groupId,editText.getText().toString());
        }
    }

    public void onAddSentenceConfirmed(String sentenceId,String groupId, BaseDialog baseDialog, TextView textView, AppCompatEditText editText){
        if (editText.getText() == null || editText.getText().length() <= 0){
        }else {
            saveThisSentence(sentenceId,groupId,editText.getText().toString());
        }
    }

    /**
     * Deletes the first group whose groupId matches, inside a transaction; sentences whose parent
     * id is this group are not removed here.
     */
    public void deleteGroups(String groupId){
        RealmManager realm = RealmManager.getDefaultInstance();
        RealmQuery<ShortCutsGroupsBean> realmQuery = realm.where(ShortCutsGroupsBean.class);
        realmQuery.equalTo("groupId",groupId);
        ShortCutsGroupsBean shortCutsGroupsBean = realmQuery.findFirst();
        realm.executeTransaction(transactionDb -> shortCutsGroupsBean.deleteFromRealm());
    }


    public void deleteSentences(String sentenceId){
        RealmManager realm = RealmManager.getDefaultInstance();
        RealmQuery<ShortCutSentencesBean> realmQuery = realm.where(ShortCutSentencesBean.class);
        // The match uses only itemId, so the group id is not needed for deletion.
        realmQuery.equalTo("itemId",sentenceId);
        ShortCutSentencesBean shortCutSentencesBean = realmQuery.findFirst();
        realm.executeTransaction(transactionDb -> shortCutSentencesBean.deleteFromRealm());
    }

    /**
     * The id is IdGenerator's next value turned into text by concatenating it with "", so a nextId
     * of 17 gives groupId "17".
     */
    public void onAddGroupWithNewId(BaseDialog baseDialog, TextView textView, AppCompatEditText editText){
        if (editText.getText() == null || editText.getText().length() <= 0){
        } else{
            // the new group gets a freshly generated id
            saveThisGroup(IdGenerator.getInstance().nextId() + "",editText.getText().toString());
        }
    }

    /**
     * Prefills the dialog with the current name and passes a limit of 20; the callback receives
     * this instance and the existing group id.
     */
    public void editGroups(String groupId,String original){
        InputDialogHelper.showEditDialog(
                context.getResources().getString(R.string.shortcut_groups),
                original,
                20,
                new EditGroupCallback(this, groupId));

    }

    /**
     * Sentence dialogs pass a limit of 300 instead of 20 and give the callback both the sentence
     * id and its group id.
     */
    public void editSentences(String sentenceId,String groupId,String original){
        InputDialogHelper.showEditDialog(
                context.getResources().getString(R.string.shortcut_sentences),
                original,
                300,
                new EditSentenceCallback(this, sentenceId ,groupId));

    }

    /**
     * The caller supplies the group id, and only the sentence id is generated.
     */
    public void onAddSentenceWithNewId(String groupId, BaseDialog baseDialog, TextView textView, AppCompatEditText editText){
        if (editText.getText() == null || editText.getText().length() <= 0) {
        }else {
            // the new sentence gets a freshly generated id
            saveThisSentence(IdGenerator.getInstance().nextId() + "", groupId, editText.getText().toString());
        }
    }

    public void saveGroups(){
        InputDialogHelper.showInputDialog(
                context.getResources().getString(R.string.shortcut_groups),
                context.getResources().getString(R.string.short_cuts_hint),
                20,
                new AddGroupCallback(this));
    }

    /**
     * The given group id is carried by AddSentenceCallback, so the new sentence joins that group.
     */
    public void saveSentences(String groupID){
        InputDialogHelper.showInputDialog(
                context.getResources().getString(R.string.shortcut_sentences_add),
                context.getResources().getString(R.string.short_cuts_hint),
                300,
                new AddSentenceCallback(this, groupID));
    }



    /**
     * Replaces any earlier listener.
     */
    public void setListener(OnShortCutsSavedListener listener) {
        this.listener = listener;
    }
}
