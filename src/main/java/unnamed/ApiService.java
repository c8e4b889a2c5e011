package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.vellavio.http.Api;
import cn.vellavio.http.HttpClient;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.http.data.NoTransBaseResponse;
import cn.vellavio.ime.bean.BaiDuAuthBean;
import cn.vellavio.ime.bean.DoutuEmojiDataBean;
import cn.vellavio.ime.bean.FaceEmojiBean;
import cn.vellavio.ime.bean.MsgCodeBean;
import cn.vellavio.ime.bean.PreEntrustWebIdBean;
import cn.vellavio.ime.bean.WXPayStatusBean;
import cn.vellavio.ime.bean.SMSBean;
import cn.vellavio.ime.bean.UpdateBean;
import cn.vellavio.ime.bean.VipHistoryBean;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/** The calls of the app's server, one method each; see {@link ApiClient} for the answers. */
public class ApiService extends ApiClient {
    private static final ApiService INSTANCE = new ApiService();

    public static ApiService getInstance() {
        return INSTANCE;
    }

    private static String language(Activity activity) {
        return activity instanceof Base2Activity ? ((Base2Activity) activity).language : "ug";
    }

    /** The banners over a home page; type is "skin" or "emoji". */
    public void getBanners(Activity activity, ChatBubbleCallback<String> callback, String type) {
        get("/api/public/banner?type=" + Uri.encode(type) + "&lang=" + language(activity), null, callback, String.class, false);
    }

    /** One page of skins, grouped by label. */
    public void getSkinList(Activity activity, ChatBubbleCallback<String> callback, int page) {
        get("/api/public/skins?page=" + page + "&lang=" + language(activity), null, callback, String.class, false);
    }

    /** One page of picture emoji packs. */
    public void requestEmojis(Activity activity, ChatBubbleCallback<String> callback, int page) {
        get("/api/public/expression?page=" + page + "&lang=" + language(activity), null, callback, String.class, false);
    }

    /** One page of word-art emoji packs. */
    public void requestTextEmojis(Activity activity, ChatBubbleCallback<List<FaceEmojiBean>> callback, int page) {
        get("/api/public/performingWord?page=" + page + "&lang=" + language(activity), null, callback,
                new TypeToken<List<FaceEmojiBean>>() { }.getType(), false);
    }

    /** The logged-in user's record; complex asks for the full record. */
    public void getUserInfo(ChatBubbleCallback<String> callback, String auth, boolean complex) {
        get("/api/public/user/info?complex=" + complex, auth, callback, String.class, false);
    }

    public void getUpdateInfo(ChatBubbleCallback<UpdateBean> callback) {
        get("/api/public/apk/apk_version", null, callback, UpdateBean.class, false);
    }

    /** Asks the server to send a login code by SMS to the phone. */
    public void sendSmsCode(Activity activity, ChatBubbleCallback<SMSBean> callback, String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        post("/api/public/getSMS", body, null, callback, SMSBean.class, false);
    }

    /** Logs in with the SMS code; the answer is the login record. */
    public void loginWithSmsCode(Activity activity, ChatBubbleCallback<String> callback, String regPhone,
                                 String serialNumber, String mobile, String modelPhone, String osType,
                                 String regIp, String versionNumber, String nowCity, String accessToken,
                                 String smsCode, String data) {
        Map<String, Object> body = new HashMap<>();
        body.put("reg_phone", regPhone);
        body.put("serial_number", serialNumber);
        body.put("mobile", mobile);
        body.put("model_phone", modelPhone);
        body.put("os_type", osType);
        body.put("reg_ip", regIp);
        body.put("version_number", versionNumber);
        body.put("now_city", nowCity);
        body.put("access_token", accessToken);
        body.put("sms_code", smsCode);
        body.put("data", data);
        post("/api/public/login", body, null, callback, String.class, false);
    }

    /** Binds the phone, proven by its SMS code, to the logged-in user; the answer is the login record. */
    public void bindPhone(Activity activity, ChatBubbleCallback<String> callback, String auth, String phone, String smsCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        body.put("sms_code", smsCode);
        post("/api/public/bindPhone", body, auth, callback, String.class, false);
    }

    /** The text translated: Uyghur to Chinese, or Chinese to Uyghur. */
    public void translate(ChatBubbleCallback<String> callback, String text, String from, String to) {
        Map<String, Object> body = new HashMap<>();
        body.put("text", text);
        body.put("from", from);
        body.put("to", to);
        post("/api/public/translate", body, null, callback, String.class, false);
    }

    /** Ends the user's sessions on the server. */
    public void logout(ChatBubbleCallback<MsgCodeBean> callback, String userId) {
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", userId);
        post("/api/public/logout", body, null, callback, MsgCodeBean.class, false);
    }

    /** A skin's details, with whether the user bought it. */
    public void getSkinDetails(Activity activity, ChatBubbleCallback<String> callback, String skinId, String userId) {
        get("/api/public/skin/details?id=" + Uri.encode(skinId) + "&user_id=" + Uri.encode(userId), null, callback, String.class, false);
    }

    /** An emoji pack's details, with whether the user bought it. */
    public void getEmojiDetails(Activity activity, ChatBubbleCallback<String> callback, String emojiId, String userId) {
        get("/api/public/expression/details?id=" + Uri.encode(emojiId) + "&user_id=" + Uri.encode(userId), null, callback, String.class, false);
    }

    /** Buys (or records the download of) a skin: buy 0 needs no payment, else the answer holds the payment's fields. */
    public void buySkin(Activity activity, ChatBubbleCallback<String> callback, String auth, String userId, String skinId) {
        buy("/api/public/skin/buy", callback, auth, userId, skinId);
    }

    /** Buys (or records the download of) an emoji pack, as buySkin does for a skin. */
    public void payEmoji(Activity activity, ChatBubbleCallback<String> callback, String auth, String userId, String emojiId) {
        buy("/api/public/expression/buy", callback, auth, userId, emojiId);
    }

    private void buy(String path, ChatBubbleCallback<String> callback, String auth, String userId, String productId) {
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", userId);
        body.put("product_id", productId);
        post(path, body, auth, callback, String.class, false);
    }

    /** Whether a payment for the product (category "皮肤" skin, "表情" emoji pack) went through. */
    public void getPayStatus(Activity activity, ChatBubbleCallback<WXPayStatusBean> callback, String userId, String productId,
                             String category) {
        get("/api/public/pay/status?user_id=" + Uri.encode(userId) + "&product_id=" + Uri.encode(productId) + "&category="
                + Uri.encode(category), null, callback, WXPayStatusBean.class, true);
    }

    /** The id of the VIP contract-signing page. */
    public void getPreEntrustWebId(Activity activity, ChatBubbleCallback<PreEntrustWebIdBean> callback, String auth) {
        post("/api/public/pay/preEntrustWeb", new HashMap<>(), auth, callback, PreEntrustWebIdBean.class, true);
    }

    /** Doutu pictures for a Uyghur keyword: the answer's data is the list itself. */
    public void loadUgEmoji(ChatBubbleCallback<String> callback, String keyword, String wordType) {
        get("/api/public/doutu?keyword=" + Uri.encode(keyword) + "&type=" + Uri.encode(wordType), null, callback, String.class, false);
    }

    /** Doutu pictures for a Chinese or English keyword: the whole answer, its data the list. */
    public void loadEmoji(ChatBubbleCallback<NoTransBaseResponse<DoutuEmojiDataBean>> callback, String keyword, String wordType) {
        get("/api/public/doutu?keyword=" + Uri.encode(keyword) + "&type=" + Uri.encode(wordType), null, callback,
                new TypeToken<NoTransBaseResponse<DoutuEmojiDataBean>>() { }.getType(), true);
    }

    /** The chat bubble categories. */
    public void getChatCategories(ChatBubbleCallback<String> callback) {
        get("/api/public/bubble/categories", null, callback, String.class, false);
    }

    /** The chat bubbles of a category. */
    public void getBubbleList(ChatBubbleCallback<String> callback, int categoryId) {
        get("/api/public/bubble/list?category_id=" + categoryId, null, callback, String.class, false);
    }

    /** Merchants whose name, short name or address holds the keyword (all for an empty one), near the place given. */
    public void searchMerchants(ChatBubbleCallback<String> callback, String keyword, String wordType, int latitude, int longitude) {
        get("/api/public/merchant/search?keyword=" + Uri.encode(keyword) + "&word_type=" + wordType
                + "&latitude=" + latitude + "&longitude=" + longitude, null, callback, String.class, false);
    }

    /** Names of skins and packs that start with the text typed into the search box. */
    public void fetchAutoFill(Activity activity, ChatBubbleCallback<String> callback, String keyword) {
        get("/api/public/search/autofill?keyword=" + Uri.encode(keyword), null, callback, String.class, false);
    }

    /** The words searched for most. */
    public void fetchHotSearches(Activity activity, ChatBubbleCallback<String> callback) {
        get("/api/public/search/hot_words", null, callback, String.class, false);
    }

    /** The emoji packs and skins whose title holds the keyword. */
    public void fetchSearchResult(Activity activity, ChatBubbleCallback<String> callback, String keyword) {
        get("/api/public/search?keyword=" + Uri.encode(keyword), null, callback, String.class, false);
    }

    /** One page of the skin classes. */
    public void requestSkinTypes(Activity activity, ChatBubbleCallback<String> callback, int page) {
        get("/api/public/skin/types?page=" + page, null, callback, String.class, false);
    }

    /** One page of the skins of a class. */
    public void requestSkinList(Activity activity, ChatBubbleCallback<String> callback, boolean refresh, String typeId, int page) {
        get("/api/public/skin/list?type_id=" + Uri.encode(typeId) + "&page=" + page, null, callback, String.class, false);
    }

    /** The server's components for a custom-skin editor tab, in titled groups. */
    private void fetchComponents(String category, ChatBubbleCallback<String> callback) {
        get("/api/public/custom_skin/list?category=" + category, null, callback, String.class, false);
    }

    public void fetchGlobalSkins(ChatBubbleCallback<String> callback) {
        fetchComponents("global", callback);
    }

    public void fetchKeySkins(ChatBubbleCallback<String> callback) {
        fetchComponents("key", callback);
    }

    public void fetchSoundSkins(ChatBubbleCallback<String> callback) {
        fetchComponents("sound", callback);
    }

    /** The key-press animations for the custom-skin editor. */
    public void getSkinList(ChatBubbleCallback<String> callback) {
        fetchComponents("anim", callback);
    }

    /** The fonts for the custom-skin editor, a plain list. */
    public void getFontList(ChatBubbleCallback<String> callback) {
        fetchComponents("font", callback);
    }

    /** The VIP plans and their prices. */
    public void getVipPrices(Activity activity, ChatBubbleCallback<String> callback, String userId) {
        get("/api/public/vip/prices?user_id=" + Uri.encode(userId), null, callback, String.class, false);
    }

    /** Orders a year of VIP: the answer holds the payment's parameters. */
    public void createVipOrder(Activity activity, ChatBubbleCallback<String> callback, String auth) {
        post("/api/public/vip/order", new HashMap<>(), auth, callback, String.class, false);
    }

    /** The user's VIP orders: the whole answer, its data the list. */
    public void request(Activity activity, ChatBubbleCallback<VipHistoryBean> callback, String auth) {
        get("/api/public/vip/history", auth, callback, VipHistoryBean.class, true);
    }

    /** English speech of the text, as audio bytes. */
    public Call<ResponseBody> synthesizeText(String text) {
        return HttpClient.getInstance().create(Api.class).synthesizeText(text);
    }

    /** A token of the text-recognition service, for its client key and secret. */
    public Call<BaiDuAuthBean> requestToken(String grantType, String apiKey, String secretKey) {
        return HttpClient.getInstance().create(Api.class).requestToken(grantType, apiKey, secretKey);
    }

    /** The text recognised in a picture, sent as URL-encoded Base64. */
    public Call<ResponseBody> speechConvert(String token, String image) {
        return HttpClient.getInstance().create(Api.class).speechConvert(token,
                RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + image));
    }
}
