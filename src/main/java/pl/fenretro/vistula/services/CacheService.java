/*
 * Prefetches images for offline use: it unpacks the application data passed in the start intent,
 * walks every post, section and content item, and asks Glide to fetch each image address at full
 * size into its cache. The work runs on the IntentService worker thread, one intent at a time.
 */
package pl.fenretro.vistula.services;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.app.IntentService;
import android.content.Intent;

import java.util.List;

import org.parceler.Parcels;

import pl.fenretro.vistula.glide.GlideApp;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.model.Content;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;

public class CacheService extends IntentService
{
	public static final String PARAM_APP_DATA = "PARAM_APP_DATA";

	public CacheService()
	{
		super("CacheService");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		try
		{
			ApplicationData appData = Parcels.unwrap(intent.getParcelableExtra(PARAM_APP_DATA));
			List<Post> posts = appData.getPosts();

			for(Post post : posts)
			{
				List<Section> sections = post.getSections();

				for(Section section : sections)
				{
					List<Content> contents = section.getContent();

					for(Content content : contents)
					{
						// This is a plain substring test, so "x.jpg?v=2" matches. The preview
						// address is fetched only when the main address does not match.
						if(content.getContentAddr().contains("jpg"))
						{
							downloadToCache(content.getContentAddr());
						}
						else if(content.getPreviewContentAddr() != null &&
								content.getPreviewContentAddr().contains("jpg"))
						{
							downloadToCache(content.getPreviewContentAddr());
						}
					}
				}
			}
		}
		catch (Exception ignored) { }
	}

	private void downloadToCache(String url)
	{
		GlideApp.with(getApplicationContext()).load(url).submit(SIZE_ORIGINAL, SIZE_ORIGINAL);
	}
}
