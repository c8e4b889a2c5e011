/*
 * Supplies one page view per category to the pager RecyclerView and fills each page with that
 * category's bubbles. Binding a page sets its IME, background, category and header. The recent
 * category reads its list from preferences, while every other category goes through loadPage.
 * loadPage serves a list from the in-memory pageCache keyed by category id, or fetches it from the
 * API and caches it. Because page views are recycled, pageCategories remembers the id each page
 * last asked for, so a late response for an older id is cached but not shown. The entries in
 * categories must be ChatBubbleCategory objects, because onBindViewHolder casts them.
 */
package cn.vellavio.keyboard.chatbubble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ChatBubbleCategory;
import cn.vellavio.ime.bean.ChatBubbleDataBean;
import cn.vellavio.ime.common.Configs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.vellavio.ime.LatinIME;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;

public class ChatBubblePagerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Context context;
	public LatinIME latinIme;
	public ArrayList<T> categories = new ArrayList<>();
	/**
	 * Keys are category ids. Entries are removed only when a bound category's update flag is
	 * false.
	 */
	public Map<Integer, List<ChatBubbleDataBean>> pageCache = new HashMap<>();
	/** The category each page view was last asked to load. */
	private final Map<ChatBubbleItemPageView, Integer> pageCategories = new WeakHashMap<>();

	public ChatBubblePagerAdapter(Context context, LatinIME latinIme, ArrayList<T> categories) {
		this.latinIme = latinIme;
		this.context = context;
		this.categories = categories;
	}

	public final void loadPage(ChatBubbleItemPageView page, int categoryId) {
		// The request is recorded before the cache check, so even a cache hit supersedes any fetch
		// still pending for this page. For example, if a page asks for 3 and is then rebound to 5,
		// the response for 3 is only cached.
		pageCategories.put(page, categoryId);
		// 使用内存缓存
		if (pageCache.size() > 0 && pageCache.get(categoryId) != null) {
			page.setChatBubbleList(pageCache.get(categoryId));
			return;
		}

		ApiClient apiClient = ApiService.getInstance();
		apiClient.init();
		ApiService apiService = (ApiService) apiClient;
		apiService.getBubbleList(new ChatBubbleCallback<String>() {
			@Override
			public void onNext(String s) {
				// 使用Gson解析JSON为POJO列表
				Type cmlType = new TypeToken<Collection<ChatBubbleDataBean>>() {}.getType();
				List<ChatBubbleDataBean> cbml = new Gson().fromJson(s, cmlType);
				// 将数据存入内存缓存
				pageCache.put(categoryId, cbml);
				// Integer.equals returns false when the map has no entry for the page, for
				// instance after it was rebound to the recent category, so the stale list is not
				// shown.
				if (Integer.valueOf(categoryId).equals(pageCategories.get(page))) {
					page.setChatBubbleList(cbml);
				}
			}
		}, categoryId);
	}

	public void refreshPages() {
		//呼叫PAGER要作的更新动作
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// 更新页面内容
		DetailViewHolder<ChatBubbleItemPageView> tmp = (DetailViewHolder) holder;
		tmp.getContent().setLatinIme(latinIme);
		tmp.getContent().setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
		ChatBubbleCategory category = (ChatBubbleCategory) categories.get(position);
		tmp.getContent().setCategory(category);
		if (ChatBubbleCategory.RECENTLY_CATEGORY == category.getItemType()) {
			// The entry is dropped so that any fetch still pending from this page's previous
			// category cannot overwrite the recent list loaded from preferences.
			pageCategories.remove(tmp.getContent());
			tmp.getContent().reloadList();
		} else {
			// 检查是否需要更新数据
			if (!category.isUpdateData()) {
				// 如果需要更新数据，从缓存中移除旧数据
				pageCache.remove(category.getId());
				// 重置更新标志
				category.setUpdateData(true);
			}
			// When isUpdateData was false, the cache entry has just been removed and the flag set
			// to true. This call then fetches fresh data once, and later binds of the same
			// category reuse the cache.
			loadPage(tmp.getContent(), category.getId());
		}
		// This notifies the page's grid adapter after its data may have been replaced.
		tmp.getContent().refreshList();
		((TextView) tmp.getContent().findViewById(R.id.tab_title)).setText(((ChatBubbleCategory) categories.get(position)).getTitle());
		((TextView) tmp.getContent().findViewById(R.id.tab_title)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// 加载聊天气泡页面视图
		View view = LayoutInflater.from(context).inflate(R.layout.chat_bubble_list_item_page_view, parent, false);
		// The root of the inflated layout must be a ChatBubbleItemPageView, because the holder
		// casts it and onBindViewHolder uses it as one.
		return new DetailViewHolder<>(view);
	}

	public static class DetailViewHolder<T> extends RecyclerView.ViewHolder {
		public T content;

		public DetailViewHolder(View itemView) {
			super(itemView);
			// This cast is unchecked, so a type mismatch surfaces only where the content is used
			// as a page view.
			this.content = (T) itemView;
		}

		public T getContent() {
			return content;
		}
	}

	public static class EmptyViewHolder extends RecyclerView.ViewHolder {
		protected EmptyViewHolder() {
			super(null);
		}
	}
}
