/*
 * Finds the row's two images and three texts by id and keeps an article and a listener. setNews
 * stores the article and calls changed(1), and bind writes the texts from it, while setListener
 * only stores. One click listener, set in the constructor, reads both fields when the row is
 * tapped.
 */
package com.branelor.reno610.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelor.media.news.ui.model.NewsUI;
import com.branelor.reno610.R;

import app.ui.ListenerHolder;
import app.ui.SimpleBinding;

/**
 * Binding of news_list_item: an article's author, title and summary; a tap hands it to the
 * listener. The avatar and the cover are loaded by the holder.
 */
public class NewsListItemBinding extends SimpleBinding {
    public final ImageView avatar;
    public final ImageView cover;
    public final TextView author;
    public final TextView title;
    public final TextView summary;
    private NewsUI news;
    private ListenerHolder<NewsUI> listener;

    public NewsListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.avatar = root.findViewById(R.id.avatar);
        this.cover = root.findViewById(R.id.cover);
        this.author = root.findViewById(R.id.author);
        this.title = root.findViewById(R.id.title);
        this.summary = root.findViewById(R.id.summary);
        root.setOnClickListener(v -> {
            // A tap is ignored if setNews or setListener has not run yet, or if either was last
            // set to null.
            if (news != null && listener != null) listener.getOnItemSelected().invoke(news);
        });
    }

    public NewsUI getNews() {
        return news;
    }

    public void setNews(NewsUI news) {
        this.news = news;
        changed(1);
    }

    public ListenerHolder<NewsUI> getListener() {
        return listener;
    }

    public void setListener(ListenerHolder<NewsUI> listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(long flags) {
        // bind reads none of its flags, so each pass rewrites all three texts. A null article
        // blanks them, so no text from an earlier article stays on the row.
        author.setText(news == null ? "" : news.getAuthor());
        title.setText(news == null ? "" : news.getTitle());
        summary.setText(news == null ? "" : news.getSummary());
    }
}
