/*
 * Shows a fixed list of two in-app messages. onCreate builds MessageBean entries from hard-coded
 * title and body strings and hands them to a MessageListAdapter on a vertical LinearLayoutManager.
 * It then applies the user's setting font to the content view.
 */
package cn.vellavio.ime.ucenter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.MessageBean;
import cn.vellavio.ime.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.WindowUtils;

public class MessageContentActivity extends BaseActivity {


    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for it to take effect.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_content);

        // Window insets are adjusted before the views are looked up.
        WindowUtils.applyEdgeToEdge(this);
        WindowUtils.applyNavigationBar(this);

        recyclerView = findViewById(R.id.recyclerview);

        // The list is built in place; nothing is loaded from preferences or the network.
        List<MessageBean> list = new ArrayList<>();
        list.add(new MessageBean("پائالىيەت ۋاقتىدا ئالىي ئەزالىق باھاسى 1 يۈەن","يېقىندا، جۇڭگو ئۇيقۇ تەتقىقات جەمئىيىتى بىلەن مۇسى ياتاق بۇيۇملىرى چەكلىك شىركىتى ئېلان قىلغان تەتقىقات نەتىجىسىدە كۆرسىتىلىشىچە، ئومۇمىي خەلق ئۆيدىكى مەزگىلىدە، ئۇيقۇنىڭ «مىقدارىغا كاپالەتلىك قىلالىسىمۇ، سۈپىتىگە كاپالەتلىك قىلالمايدىكەن»، كىشىلەر گەرچە كۆپ ئۇخلىسىمۇ، لېكىن ئۇيقۇ سۈپىتى تۆۋەن ئىكەن.كۆپرەك ئادەمنىڭ بىر ئۆمرىدە ئۇيقۇ مەسىلىسى كۆرۈلىدۇ."));
        list.add(new MessageBean("يېڭى خەت نۇسخىلىرى قوشۇلدى","تورداشلارنىڭ تەلىپىگە ئاساسەن يېڭىدىن 14 خىل خەت نۇسخىسى قوشۇلدى، باشبەتتىكى خەت نۇسخىسى دىگەننى بېسىپ كىرسىڭىزلا كۆرەلەيسىز."));

        MessageListAdapter messageListAdapter = new MessageListAdapter(this,list);

        RecyclerView.LayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageListAdapter);

        // A FontUtils instance is created with this activity before the static setSettingFont
        // call, the same order the adapter follows.
        new FontUtils(this);
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.content), 0);
    }
}
