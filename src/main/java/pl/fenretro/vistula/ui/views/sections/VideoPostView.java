/*
 * Shows a video post: a Glide-loaded preview image, a play/pause overlay icon, a progress bar and
 * a SurfaceView that ExoPlayer draws into. Taps on the preview go through playStopVideo, which
 * waits until the surface holder has reported surfaceCreated. It then creates the player on first
 * use and toggles play and pause, and the first play after each attach or surface creation
 * prepares the progressive source. Player state callbacks drive the progress bar and icons, and at
 * the end the player rewinds to the start and pauses. Detaching releases the player, and attaching
 * resets the flags and reloads the preview, so the next tap builds a new player.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.thefinestartist.utils.log.L;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.Constants;
import pl.fenretro.vistula.model.Content;
import pl.fenretro.vistula.model.Section;

public class VideoPostView extends BasePostView implements View.OnClickListener, TextureView.SurfaceTextureListener, Player.EventListener, SurfaceHolder.Callback
{

	/**
	 * Overlay icon showing the play or pause state; it is set to transparent while the video plays
	 * so the picture is not covered.
	 */
	@BindView(R.id.view_post_video_play)
	ImageView _imageView;
	/**
	 * Preview image and tap target; it is cleared to transparent once the player reaches
	 * STATE_READY, so the video surface behind it shows through.
	 */
	@BindView(R.id.view_post_image_preview)
	ImageView _imagePreview;
	/**
	 * Video output; its holder callback sets _isSurfaceCreated, and setupVideo matches its height
	 * to the preview.
	 */
	@BindView(R.id.view_post_video_video)
	SurfaceView _surfaceView;
	/**
	 * Hidden when the preview image arrives or the player is ready; shown again on buffering
	 * unless _afterPlay is set.
	 */
	@BindView(R.id.view_post_video_progress)
	ProgressBar _progress;


	/**
	 * Null until the first accepted tap, and null again after onDetachedFromWindow releases it.
	 */
	private SimpleExoPlayer _exoPlayer;
	/**
	 * Whether the last toggle asked for playback; STATE_ENDED also resets it to false.
	 */
	private boolean _playing;
	/**
	 * True means the next play must prepare the media source first; attached and surfaceCreated
	 * set it, and playOrStop clears it after firstPlay.
	 */
	private boolean _firstPlay;
	/**
	 * Both URLs come from the section's first content item in setupVideo.
	 */
	private String _videoUrl;
	private String _previewUrl;
	/**
	 * Set when playback ended and was rewound, so the buffering caused by seekTo(0) does not show
	 * the progress bar; the next STATE_READY clears it.
	 */
	private boolean _afterPlay;
	/**
	 * playStopVideo ignores taps until surfaceCreated sets this.
	 */
	private boolean _isSurfaceCreated;

	public VideoPostView (Context context, AttributeSet attrs)
	{
		super (context, attrs);
	}

	public VideoPostView (Context context, AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
	}

	public VideoPostView (Context context, Section section)
	{
		super (context, section);
	}

	/**
	 * Releases the player before the view leaves the window and nulls the field, so playStopVideo
	 * builds a fresh player on the next tap.
	 */
	@Override protected void onDetachedFromWindow ()
	{
		if ( _exoPlayer != null )
		{
			_exoPlayer.release ();
			_exoPlayer = null;
		}

		super.onDetachedFromWindow ();
	}

	@Override protected void onAttachedToWindow ()
	{
		super.onAttachedToWindow ();
		attached ();
	}

	/**
	 * Resets the overlay to the play icon and the flags to their pre-play values; _firstPlay true
	 * makes the next play prepare the source again, which a player rebuilt after detach needs.
	 */
	public void attached ()
	{
		_imageView.setImageResource (R.drawable.media_play);
		_imageView.setVisibility (VISIBLE);
		_playing = false;
		_firstPlay = true;

		showPreviewImage ();

	}

	@Override protected void onInitalize (Context context)
	{
		// The view is inflated and bound before setupVideo, because setupVideo reads the bound
		// fields.
		super.onInitalize (context);

		LayoutInflater inflater = ( LayoutInflater ) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate (R.layout.view_post_video, this, true);

		ButterKnife.bind (this);

		setupVideo ();
	}

	private void setupVideo ()
	{
		// Requires at least one content item in the section; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		Content content = _section.getContent ().get (0);
		_videoUrl = content.getContentAddr ();
		_previewUrl = content.getPreviewContentAddr ();

		// The holder callback feeds surfaceCreated, which unlocks playStopVideo.
		_surfaceView.getHolder ().addCallback (this);

		_imagePreview.setOnClickListener (this);

		// calculate preview height
		int height = calcHeight (content.getImgWidth (), content.getImgHeight ());
		// The cast requires the preview's parent to be a FrameLayout, otherwise it throws
		// ClassCastException.
		FrameLayout.LayoutParams layoutParams = ( FrameLayout.LayoutParams ) _imagePreview.getLayoutParams ();
		layoutParams.height = height;
		_imagePreview.setLayoutParams (layoutParams);

		// match the video surface height to the laid-out preview
		_imagePreview.post (new Runnable ()
		{
			@Override
			public void run ()
			{
				// Run through post so it happens after layout; read earlier, getHeight would still
				// return 0.
				FrameLayout.LayoutParams layoutParams = ( FrameLayout.LayoutParams ) _surfaceView.getLayoutParams ();
				layoutParams.height = _imagePreview.getHeight ();
				_surfaceView.setLayoutParams (layoutParams);
			}
		});

	}

	public void showPreviewImage ()
	{
		Glide.with (getContext ())
				.load (_previewUrl)
				.listener (new RequestListener<Drawable> ()
				{
					@Override public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
					{
						// A failed preview hides the whole post view.
						setVisibility (GONE);
						// Returning false leaves the result to Glide's normal handling of the
						// target.
						return false;
					}

					@Override public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
					{
						// The progress bar doubles as the preview's loading indicator.
						_progress.setVisibility (GONE);
						return false;
					}
				})
				.into (_imagePreview);
	}

	@Override public void onClick (View v)
	{
		// Only the preview is registered as a click listener in setupVideo, so the overlay icon
		// itself does not toggle.
		if ( v == _imagePreview )
		{
			playStopVideo ();
		}
	}

	@Override protected void onReuse ()
	{
		super.onReuse ();
		// Reads the URLs and sizes again from the current section.
		setupVideo ();
	}

	/**
	 * The player follows the SurfaceView's holder, so it lets go of a destroyed surface and draws
	 * on the next one. playStopVideo only calls this once _isSurfaceCreated is true.
	 */
	private void createExoMediaPlayer ()
	{
		AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory ();
		DefaultTrackSelector trackSelector = new DefaultTrackSelector (videoTrackSelectionFactory);
		DefaultLoadControl loadControl = new DefaultLoadControl ();

		_exoPlayer = new SimpleExoPlayer.Builder (getContext ()).setTrackSelector (trackSelector).setLoadControl (loadControl).build ();

		// Registering the view as listener is what routes state changes to onPlayerStateChanged.
		_exoPlayer.addListener (this);
		_exoPlayer.setVideoSurfaceHolder (_surfaceView.getHolder ());
	}

	/**
	 * Needs a non-null _exoPlayer; playStopVideo creates it first.
	 */
	private void playOrStop ()
	{
		if ( ! _playing )
		{
			if ( _firstPlay )
			{
				// Preparing happens only while _firstPlay is true, so later taps resume the
				// prepared source instead of loading it again.
				firstPlay ();
				_firstPlay = false;
			}
			// Playback starts once the player reaches STATE_READY; onPlayerStateChanged handles
			// the icons from there.
			_exoPlayer.setPlayWhenReady (true);
			_imageView.setImageResource (android.R.color.transparent);
			_playing = true;
		}
		else
		{
			_exoPlayer.setPlayWhenReady (false);
			// Pausing shows the pause icon until the player reports READY with playWhenReady
			// false, which swaps in the play icon.
			_imageView.setImageResource (R.drawable.media_pause);
			_playing = false;
		}
	}

	private void playStopVideo ()
	{
		// A tap before the surface exists is dropped and changes no state.
		if ( _isSurfaceCreated )
		{
			if ( _exoPlayer == null )
			{
				createExoMediaPlayer ();
			}
			playOrStop ();
		}

	}

	/**
	 * Builds an extractor-based progressive source from _videoUrl with the app's user agent. No
	 * listener is given, so load events are not reported.
	 */
	private void firstPlay ()
	{
		Uri mp4VideoUri = Uri.parse (_videoUrl);
		DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory (getContext (), Constants.USER_AGENT);
		DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory ();
		ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory (dataSourceFactory, extractorsFactory).createMediaSource (MediaItem.fromUri (mp4VideoUri));
		_exoPlayer.prepare (videoSource);
	}

	/**
	 * Only onPlayerStateChanged acts on player events; the other listener callbacks here do
	 * nothing.
	 */
	@Override public void onTimelineChanged (Timeline timeline, Object manifest, int reason)
	{
	}

	@Override public void onTracksChanged (TrackGroupArray trackGroups, TrackSelectionArray trackSelections)
	{
	}

	@Override public void onLoadingChanged (boolean isLoading)
	{
	}

	/**
	 * Example after the video ends: ENDED sets _afterPlay and rewinds; the seek brings BUFFERING,
	 * where the progress bar stays hidden; READY with playWhenReady false then shows the play icon
	 * and clears _afterPlay.
	 */
	@Override public void onPlayerStateChanged (boolean playWhenReady, int playbackState)
	{
		// Logs the raw playback state number on every change.
		L.showDivider (true).d ("STATE CHANGE: " + playbackState);
		if ( playbackState == Player.STATE_BUFFERING )
		{
			if ( ! _afterPlay )
			{
				_progress.setVisibility (VISIBLE);
			}
		}
		else if ( playbackState == Player.STATE_READY )
		{
			// INVISIBLE rather than GONE keeps the bar's layout space.
			_progress.setVisibility (INVISIBLE);
			// Clearing the preview lets the surface underneath show the video frames.
			_imagePreview.setImageResource (android.R.color.transparent);
			if ( ! playWhenReady )
			{
				_imageView.setImageResource (R.drawable.media_play);
			}
			_afterPlay = false;
		}
		else if ( playbackState == Player.STATE_ENDED )
		{
			_playing = false;
			_afterPlay = true;
			// The source stays prepared and _firstPlay stays false, so the next tap replays from
			// the start without loading again.
			_exoPlayer.seekTo (0);
			_exoPlayer.setPlayWhenReady (false);
			_imageView.setImageResource (R.drawable.media_play);

		}
	}

	@Override public void onRepeatModeChanged (int repeatMode)
	{
	}

	@Override public void onShuffleModeEnabledChanged (boolean shuffleModeEnabled)
	{
	}

	@Override public void onPlayerError (ExoPlaybackException error)
	{
	}

	@Override public void onPositionDiscontinuity (int reason)
	{
	}

	@Override public void onPlaybackParametersChanged (PlaybackParameters playbackParameters)
	{
	}

	@Override public void onSeekProcessed ()
	{
	}

	@Override public boolean onSurfaceTextureDestroyed (SurfaceTexture surface)
	{
		return false;
	}


	/**
	 * Only delegates to the base class.
	 */
	@Override public void onResume ()
	{
		super.onResume ();
	}

	@Override public void onSurfaceTextureAvailable (SurfaceTexture surface, int width, int height)
	{
	}

	@Override public void onSurfaceTextureSizeChanged (SurfaceTexture surface, int width, int height)
	{
	}

	@Override public void onSurfaceTextureUpdated (SurfaceTexture surface)
	{
	}

	/**
	 * A new surface means the next play prepares the source again, and taps are accepted from now
	 * on.
	 */
	@Override public void surfaceCreated (SurfaceHolder holder)
	{
		_firstPlay = true;
		_isSurfaceCreated = true;
	}

	@Override public void surfaceChanged (SurfaceHolder holder, int format, int width, int height)
	{

	}

	@Override public void surfaceDestroyed (SurfaceHolder holder)
	{
	}
}
