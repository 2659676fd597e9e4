package eu.galdarex.bgrouplibrary.activities.video;

import C4.b_2;

import C5.m_2;

import app.binding.TabContainerBinding;

import W2.l_2;

import android.media.AudioTrack;
import android.media.Spatializer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;

import h3.c_2;

import j4.I_2;
import j4.a0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import r3.q_2;

import t2.A0_2;
import t2.B_2;
import t2.C_2;
import t2.E_2;
import t2.J_2;
import t2.O_2;
import t2.Q_2;
import t2.S_2;
import t2.T_2;
import t2.U_2;
import t2.V_2;
import t2.W_2;
import t2.Z_2;
import t2.b0_2;
import t2.m0_2;
import t2.o_2;
import t2.q0_2;
import t2.r_2;

import t3.f_2;

import u2.e_2;

import u3.y;

import app.util2.AppUtils;

/**
 * Full-screen player for the URL passed in the "MEDIA_URL" extra. The player is built in onCreate
 * and released in onDestroy.
 */
public class MediaVideoActivity extends BaseActivity {

    public C_2 player;

    @Override
    public final int getContainerId() {
        return 2131427429;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(2131624025, null, false);
        FrameLayout root = (FrameLayout) view;
        StyledPlayerView playerView = (StyledPlayerView) b_2.L(view, 2131429542);
        if (playerView == null) {
            String resourceName = view.getResources().getResourceName(2131429542);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new TabContainerBinding(root, playerView, 0);
        setContentView(root);

        o_2 builder = new o_2(this);
        // The builder's flag is checked as false and then set, so one builder passes this check
        // only once.
        u3.a_2.m(!builder.r);
        builder.r = true;
        this.player = new C_2(builder);
        playerView.setPlayer(this.player);

        // With no extras or an empty MEDIA_URL, no media is set and the player stays empty.
        if (getIntent().getExtras() != null
                && !TextUtils.isEmpty(getIntent().getExtras().getString("MEDIA_URL"))) {

            String mediaUrl = AppUtils.toAbsoluteUrl(getIntent().getExtras().getString("MEDIA_URL"));

            // Build the media item for the given URL.
            O_2 clippingBuilder = new O_2();
            S_2 drmBuilder = new S_2();
            List streamKeys = Collections.emptyList();
            a0_2 subtitles = a0_2.X;
            W_2 requestMetadata = W_2.V;
            Uri uri;
            // toAbsoluteUrl may yield null; the media item then gets no playback properties.
            if (mediaUrl == null) {
                uri = null;
            } else {
                uri = Uri.parse(mediaUrl);
            }
            // This check requires drmBuilder.a to be set whenever drmBuilder.b is set.
            u3.a_2.m(drmBuilder.b == null || drmBuilder.a != null);
            V_2 playbackProperties;
            if (uri != null) {
                playbackProperties = new V_2(uri, null, drmBuilder.a != null ? new T_2(drmBuilder) : null, null,
                        streamKeys, null, subtitles, null);
            } else {
                playbackProperties = null;
            }
            Z_2 mediaItem = new Z_2("", new Q_2(clippingBuilder), playbackProperties,
                    new U_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                    -3.4028235E38F), b0_2.B0, requestMetadata);

            // Replace the player's playlist with this single item.
            C_2 exoPlayer = this.player;
            a0_2 mediaItems = I_2.u(mediaItem);
            exoPlayer.c0();
            ArrayList mediaSources = new ArrayList<>();
            for (int i = 0; i < mediaItems.W; i++) {
                Z_2 item = (Z_2) mediaItems.get(i);
                mediaSources.add(exoPlayer.r.a(item));
            }
            exoPlayer.c0();
            exoPlayer.F(exoPlayer.h0);
            exoPlayer.B();
            exoPlayer.H++;
            // Existing holders are removed from the end backwards, so the indices still to be
            // removed stay valid.
            ArrayList holders = exoPlayer.p;
            if (!holders.isEmpty()) {
                int size = holders.size();
                for (int index = size - 1; index >= 0; index--) {
                    holders.remove(index);
                }
                // The shuffle order drops the entries for removed indices 0 to size-1 and shifts
                // the rest down by size; negative entries are kept unchanged. For example, indices
                // [2, 0, 3, 1] with size 2 become [0, 1].
                W2.b0_2 shuffleOrder = exoPlayer.M;
                int[] indices = shuffleOrder.b;
                int[] newIndices = new int[indices.length - size];
                int removed = 0;
                for (int j = 0; j < indices.length; j++) {
                    int value = indices[j];
                    if (value >= 0 && value < size) {
                        removed++;
                    } else {
                        int target = j - removed;
                        if (value >= 0) {
                            value -= size;
                        }
                        newIndices[target] = value;
                    }
                }
                // The new shuffle order is seeded from the old order's random source.
                exoPlayer.M = new W2.b0_2(newIndices, new Random(shuffleOrder.a.nextLong()));
            }
            ArrayList newHolders = new ArrayList<>();
            for (int index = 0; index < mediaSources.size(); index++) {
                m0_2 holder = new m0_2((W2.a_2) mediaSources.get(index), exoPlayer.q);
                newHolders.add(holder);
                // New holders are inserted at positions 0, 1, 2, … in the same order as
                // mediaSources.
                holders.add(index, new B_2(holder.b, holder.a.h0));
            }
            exoPlayer.M = exoPlayer.M.a(newHolders.size());
            A0_2 timeline = new A0_2(holders, exoPlayer.M);
            boolean timelineEmpty = timeline.p();
            int windowCount = timeline.W;
            if (!timelineEmpty && -1 >= windowCount) {
                throw new Pb.n_2();
            }
            int firstIndex = timeline.a(exoPlayer.G);
            q0_2 playbackInfo = exoPlayer.L(exoPlayer.h0, timeline,
                    exoPlayer.M(timeline, firstIndex, -9223372036854775807L));
            int state = playbackInfo.e;
            // If firstIndex is -1 or the state is already 1, the state is kept. Otherwise it
            // becomes 2 when the timeline is non-empty and firstIndex lies inside it, and 4 in
            // every other case.
            if (firstIndex != -1 && state != 1) {
                if (!timeline.p() && firstIndex < windowCount) {
                    state = 2;
                } else {
                    state = 4;
                }
            }
            q0_2 newPlaybackInfo = playbackInfo.g(state);
            long startPosition = u3.B_2.M(-9223372036854775807L);
            W2.b0_2 currentShuffleOrder = exoPlayer.M;
            exoPlayer.l.a0.a(17, new E_2(newHolders, currentShuffleOrder, firstIndex, startPosition)).b();
            exoPlayer.a0(newPlaybackInfo, 0, 1,
                    !exoPlayer.h0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.h0.a.p(), 4,
                    exoPlayer.C(newPlaybackInfo), -1, false);
            this.player.O();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        this.player.T(true);
        C_2 exoPlayer = this.player;
        exoPlayer.T(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause passes false where onStart passes true; keep the two calls paired.
        this.player.T(false);
        C_2 exoPlayer = this.player;
        exoPlayer.T(false);
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, and the player is torn down afterwards.
        super.onDestroy();
        // Stop playback and release the player with all its resources.
        C_2 exoPlayer = this.player;
        exoPlayer.c0();
        exoPlayer.B.c(1, exoPlayer.G());
        exoPlayer.X(null);
        Object emptyCues = c_2.U;
        a0_2 emptyList = a0_2.X;
        long position = exoPlayer.h0.r;
        exoPlayer.c0 = new c_2(position, emptyList);

        C_2 releasedPlayer = this.player;
        Integer.toHexString(System.identityHashCode(releasedPlayer));
        int sdkInt = u3.B_2.a;
        HashSet registeredModules = J_2.a;
        synchronized (J_2.class) {
            HashSet modules = J_2.a;
        }
        u3.a_2.A();
        releasedPlayer.c0();
        int sdkVersion = u3.B_2.a;
        // Below API 21 the held AudioTrack is released and the field cleared, so it is never
        // released twice.
        if (sdkVersion < 21) {
            AudioTrack audioTrack = releasedPlayer.P;
            if (audioTrack != null) {
                audioTrack.release();
                releasedPlayer.P = null;
            }
        }
        releasedPlayer.A.h();
        releasedPlayer.C.getClass();
        releasedPlayer.D.getClass();
        t2.c_2 audioFocus = releasedPlayer.B;
        audioFocus.c = null;
        audioFocus.a();

        t2.I_2 internalPlayer = releasedPlayer.l;
        boolean released;
        // released is true when r0 is already set or the thread of c0 is no longer alive.
        // Otherwise it takes the value of r0 after the release request.
        synchronized (internalPlayer) {
            if (!internalPlayer.r0 && internalPlayer.c0.getThread().isAlive()) {
                internalPlayer.a0.d(7);
                internalPlayer.f0(new l_2(internalPlayer, 1), internalPlayer.n0);
                released = internalPlayer.r0;
            } else {
                released = true;
            }
        }
        // An incomplete release is reported through m with event 10.
        if (!released) {
            releasedPlayer.m.e(10, new r_2(0));
        }
        releasedPlayer.m.d();
        releasedPlayer.j.a.removeCallbacksAndMessages(null);

        f_2 bandwidthMeter = releasedPlayer.u;
        e_2 analytics = releasedPlayer.s;
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) ((t3.r_2) bandwidthMeter).b.s;
        // Removing during the loop is allowed because a CopyOnWriteArrayList iterator walks a
        // snapshot. Only entries whose b is the analytics collector are marked and removed.
        for (t3.e_2 listener : (CopyOnWriteArrayList<t3.e_2>) listeners) {
            if (listener.b == analytics) {
                listener.c = true;
                listeners.remove(listener);
            }
        }

        q0_2 playbackInfo = releasedPlayer.h0;
        if (playbackInfo.o) {
            releasedPlayer.h0 = playbackInfo.a();
        }
        // Playback info is reset in sequence: the state is set to 1, then p is copied from r and q
        // is set to zero.
        q0_2 idleInfo = releasedPlayer.h0.g(1);
        releasedPlayer.h0 = idleInfo;
        q0_2 resetInfo = idleInfo.b(idleInfo.b);
        releasedPlayer.h0 = resetInfo;
        resetInfo.p = resetInfo.r;
        releasedPlayer.h0.q = 0L;

        e_2 analyticsCollector = releasedPlayer.s;
        y analyticsHandler = analyticsCollector.a0;
        // a0 is checked before the release task is posted on it.
        u3.a_2.n(analyticsHandler);
        analyticsHandler.c(new t.l_2(analyticsCollector, 6));

        q_2 trackSelector = (q_2) releasedPlayer.i;
        Object lock = trackSelector.c;
        synchronized (lock) {
            // Spatializer exists only from API 32, so the listener is removed only there, and only
            // when both the listener and the handler are set. Both fields are then cleared.
            if (sdkVersion >= 32) {
                m_2 spatializerHolder = trackSelector.h;
                if (spatializerHolder != null) {
                    r3.l_2 spatializerListener = (r3.l_2) spatializerHolder.a;
                    if (spatializerListener != null && (Handler) spatializerHolder.d != null) {
                        ((Spatializer) spatializerHolder.c).removeOnSpatializerStateChangedListener(spatializerListener);
                        ((Handler) spatializerHolder.d).removeCallbacksAndMessages(null);
                        spatializerHolder.d = null;
                        spatializerHolder.a = null;
                    }
                }
            }
        }
        trackSelector.a = null;
        trackSelector.b = null;
        releasedPlayer.Q();
        // The surface held by the player is released, and its field cleared so it is released only
        // once.
        Surface surface = releasedPlayer.R;
        if (surface != null) {
            surface.release();
            releasedPlayer.R = null;
        }
        releasedPlayer.c0 = c_2.U;
    }

}
