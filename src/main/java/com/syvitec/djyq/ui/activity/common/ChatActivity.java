/*
 * Shows one conversation as a list, oldest message at the top, and sends text, a picked picture or
 * a held-to-record voice clip through ChatTask. getListData loads pages. A reload fetches page 1,
 * reverses it, remembers its first item's send time and marks messages read up to that time. A
 * pull-down fetches the adapter's current page with that same time and puts it above the loaded
 * rows. Every successful send triggers a reload. Messages arriving while the screen is open come
 * in as EventBus events on the main thread and are appended. One MediaPlayer is shared by every
 * voice row.
 */
package com.syvitec.djyq.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.DeviceUtil;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.roundedimageview.RoundedImageView;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.MessageInfo;
import com.syvitec.djyq.bean.param.ChatSendMsgParamBean;
import com.syvitec.djyq.event.ChatEvents;
import com.syvitec.djyq.net.ChatTask;
import com.syvitec.djyq.utils.StateBarUtils;
import com.syvitec.djyq.utils.chat.ChatUtil;
import com.syvitec.djyq.utils.chat.VoiceBubbleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 聊天：与一个企业（或银行）的消息记录，下拉看更早的消息；发送文字、图库图片和按住录制的语音。
 * 打开期间收到的该会话消息直接加入并设为已读；关闭时返回 RESULT_OK，会话列表据此刷新。
 */
public class ChatActivity extends BaseListActivity implements VoiceBubbleListener {

    /**
     * Request code for the picture picker; onActivityResult acts only on results carrying it.
     */
    static final int REQUEST_CODE_LOCAL = 19;

    /**
     * companyid keys loading, read-marking and the filter on incoming events; tocompanyid is used
     * only as the receiver of sent messages; logo is drawn beside the other party's rows.
     */
    String companyid, tocompanyid, logo;
    /** Newest message time of the first page; older pages are counted from it. */
    String timestamp = "";
    ChatAdapter adapter;
    EditText etContent;
    TextView tvVoice;
    MediaRecorder recorder;
    MediaPlayer player;
    File voiceFile;

    /**
     * From an activity the chat opens for result with request code 1, so the caller receives
     * RESULT_OK on close; from any other context it starts in a new task and delivers no result.
     */
    public static void start(Context context, String companyid, String tocompanyid, String logo, String name) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("companyid", companyid);
        intent.putExtra("tocompanyid", tocompanyid);
        intent.putExtra("logo", logo);
        intent.putExtra("name", name);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so they are already set when any code the
        // base runs during creation uses them.
        companyid = getIntent().getStringExtra("companyid");
        tocompanyid = getIntent().getStringExtra("tocompanyid");
        logo = getIntent().getStringExtra("logo");
        super.onCreate(savedInstanceState);
        // Set once up front so every way of leaving the screen reports RESULT_OK.
        setResult(RESULT_OK);
        // Paired with unregister in onDestroy; events are delivered to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        setTopTxt(getIntent().getStringExtra("name"));
        // ll_foot is passed only for layout params (attach false); addFootView does the attaching.
        View bar = getLayoutInflater().inflate(R.layout.view_chat_input, ll_foot, false);
        addFootView(bar);
        etContent = (EditText) bar.findViewById(R.id.et_content);
        tvVoice = (TextView) bar.findViewById(R.id.tv_voice);
        bar.findViewById(R.id.tv_send).setOnClickListener(this);
        bar.findViewById(R.id.iv_send_picture).setOnClickListener(this);
        // Pressing starts recording, and releasing or cancelling stops it and sends. Returning
        // true claims the gesture so the UP event reaches this listener.
        tvVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecord();
                }
                return true;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Pulling down at the top shows older messages; the newest page comes with each reload.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // Created once and reused, so paging, reloads and incoming events all work on the same
        // list.
        if (adapter == null) adapter = new ChatAdapter(this);
        return adapter;
    }

    /**
     * 获取消息记录：isreflash 为 true 时取最新一页，否则取更早的一页
     */
    @Override
    public void getListData(final boolean isreflash) {
        // A reload goes back to page 1 and clears timestamp, so the request asks for the newest
        // messages without an anchor.
        if (isreflash) {
            adapter.setPage(1);
            timestamp = "";
        }
        // timestamp is cleared only here on reload and refilled from that first page, so every
        // older page is requested against the same value.
        ChatTask.findChatList(timestamp, companyid, String.valueOf(adapter.getPagesize()), String.valueOf(adapter.getPage()),
                new ApiCallBack2<List<MessageInfo>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stopping the pull indicator in onFinish covers success, empty and
                        // failure alike.
                        finishPull();
                    }

                    @Override
                    public void onMsgSuccess(List<MessageInfo> param) {
                        super.onMsgSuccess(param);
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // Reversing a copy leaves param in server order, so param.get(0) below is
                        // still the newest message.
                        List<MessageInfo> older = new ArrayList<>(param);
                        Collections.reverse(older);
                        if (isreflash) {
                            adapter.clear();
                            // Server order is newest first. For example, send times 300, 200, 100
                            // are shown as 100, 200, 300, timestamp becomes 300, and the list
                            // scrolls to the bottom.
                            timestamp = param.get(0).getSendtime();
                            adapter.addList(older);
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            // Marks messages up to that time as read; the result is not used.
                            ChatTask.setReadByTime(companyid, timestamp, new ApiCallBack2<Status>());
                        } else {
                            // An older page is inserted at position 0, above the rows already
                            // shown.
                            adapter.addList(0, older);
                        }
                    }

                    @Override
                    public void onResultNullOrEmptyList(ApiResult<List<MessageInfo>> t) {
                        super.onResultNullOrEmptyList(t);
                        // An empty first page clears the list and shows the empty hint; an empty
                        // older page only shows a toast and keeps the loaded rows.
                        if (isreflash) {
                            adapter.clear();
                            emptyLayout.setNoDataContent("还没有消息，说点什么吧");
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            PopupUtil.toast("没有更早的消息了");
                        }
                    }

                    @Override
                    public void onMsgFailure(String errMsg) {
                        super.onMsgFailure(errMsg);
                        // Failures on either kind of request show the error text in the empty
                        // layout's clickable state.
                        emptyLayout.setNoDataContent(errMsg);
                        emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            // Trimming rejects whitespace-only input, and the trimmed text is what gets sent.
            String content = etContent.getText().toString().trim();
            if (StringUtils.isBlank(content)) {
                PopupUtil.toast("请输入消息内容");
                return;
            }
            send(ChatTask.TXT, content);
        } else if (view.getId() == R.id.iv_send_picture) {
            // The chosen picture comes back through onActivityResult under REQUEST_CODE_LOCAL.
            DeviceUtil.choosePicture(this, REQUEST_CODE_LOCAL);
        }
    }

    /**
     * 发送消息；图片和语音由 ChatTask.sendMsg 先上传，再发送上传后的地址
     */
    void send(final String msgtype, String content) {
        ChatSendMsgParamBean param = new ChatSendMsgParamBean();
        param.setTocompanyid(tocompanyid);
        param.setMsgtype(msgtype);
        param.setContent(content);
        ChatTask.sendMsg(param, new ApiCallBack2<Status>() {
            @Override
            public void onMsgSuccess(Status status) {
                super.onMsgSuccess(status);
                // Only text clears the input box, since pictures and voice never came from it.
                if (ChatTask.TXT.equals(msgtype)) etContent.setText("");
                // The sent message is pulled back by reloading rather than added locally; this
                // also resets paging to page 1.
                getListData(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored silently.
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = DeviceUtil.getChoosedPicturePath(data);
            // The path must name an existing local file, because sending a picture passes that
            // path on for upload.
            if (path != null && new File(path).exists()) {
                send(ChatTask.PICTURE, path);
            } else {
                PopupUtil.toast("找不到图片");
            }
        }
    }

    void startRecord() {
        // mkdirs returns false without effect when the folder already exists, so its result is not
        // checked.
        File dir = new File(AppConstants.CACHE_VOICE_FILE_PATH);
        dir.mkdirs();
        // A millisecond timestamp gives each clip its own file name in the voice cache folder.
        voiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, output format, encoder, output file,
            // prepare, start; calls out of order throw IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getPath());
            recorder.prepare();
            recorder.start();
            tvVoice.setText("松开 发送");
        } catch (Exception e) {
            // Any setup failure releases and clears the recorder, so the next stopRecord returns
            // early and sends nothing.
            recorder.release();
            recorder = null;
            PopupUtil.toast("录音失败");
        }
    }

    void stopRecord() {
        // Nothing to stop when recording never started or failed to start.
        if (recorder == null) return;
        tvVoice.setText("按住 说话");
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop fails when nothing was recorded
        }
        // Released even when stop threw, so the microphone is always handed back.
        recorder.release();
        recorder = null;
        // A zero-length file counts as too short; any other file is sent as audio by its local
        // path.
        if (voiceFile.length() > 0) {
            send(ChatTask.AUDIO, voiceFile.getPath());
        } else {
            PopupUtil.toast("说话时间太短");
        }
    }

    void play(final View view, String url) {
        // Releasing the previous player also stops its sound, so only one clip plays at a time.
        if (player != null) player.release();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            playFail(view, "语音播放失败");
            return;
        }
        // The loading label is shown before prepareAsync, which prepares the URL in the background
        // and calls onPrepared when ready.
        playDownload(view);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                playStart(view);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playCompletion(view);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playFail(view, "语音播放失败");
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        player.prepareAsync();
    }

    /**
     * Each VoiceBubbleListener state casts the view to TextView, so only a row's tvContent may be
     * passed in.
     */
    @Override
    public void playStart(View view) {
        ((TextView) view).setText("[语音] 播放中…");
    }

    @Override
    public void playStoped(View view) {
        ((TextView) view).setText("[语音] 点击播放");
    }

    @Override
    public void playCompletion(View view) {
        // When a clip ends, the label returns to its idle text.
        playStoped(view);
    }

    @Override
    public void playFail(View view, String string) {
        playStoped(view);
        PopupUtil.toast(string);
    }

    @Override
    public void playDownload(View view) {
        ((TextView) view).setText("[语音] 加载中…");
    }

    /**
     * 聊天时收到的消息：本会话的加入列表并设为已读，其他会话的不处理
     */
    public void onEventMainThread(ChatEvents.HuanXininfoEvent event) {
        MessageInfo info = event.gethuanXininfo();
        if (info != null && companyid.equals(info.getFromcompanyid())) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // Appended at the newest end and marked read by its id at once, so it is not left
            // unread while the chat is open.
            adapter.addItem(info);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            ChatTask.setReadById(info.getId(), companyid, new ApiCallBack2<Status>());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event reaches a screen being destroyed; the player and recorder
        // are released if they are still held.
        EventBus.getDefault().unregister(this);
        if (player != null) player.release();
        if (recorder != null) recorder.release();
        super.onDestroy();
    }

    /**
     * Message rows: the partner's on the left with its logo, one's own on the right.
     */
    class ChatAdapter extends MyBaseRecylerViewAdapter<ChatAdapter.ViewHolder> {

        /**
         * Shared by logos and pictures: the app icon stands in while loading, for an empty URI and
         * on failure. Images are cached in memory and on disk, and RGB_565 uses half the memory of
         * ARGB_8888.
         */
        final ImageLoader imageLoader = ImageLoader.getInstance();
        final DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.app_icon)
                .showImageForEmptyUri(R.mipmap.app_icon)
                .showImageOnFail(R.mipmap.app_icon)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        /**
         * context and list are base-class fields; the list starts empty.
         */
        ChatAdapter(Context c) {
            context = c;
            list = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final MessageInfo model = (MessageInfo) list.get(position);
            // ChatUtil.isSender decides from the sender's user id which side the row goes on.
            boolean mine = ChatUtil.isSender(model.getFromuserid());
            holder.llBubbleRow.setGravity(mine ? Gravity.END : Gravity.START);
            holder.ivRoundPic.setVisibility(mine ? View.GONE : View.VISIBLE);
            holder.llBubble.setBackgroundResource(mine ? R.drawable.shape_bubble_mine : R.drawable.shape_dialog_bg);
            // A null logo becomes an empty string, which shows the app icon through
            // showImageForEmptyUri.
            imageLoader.displayImage(StringUtils.nullStrToEmpty(logo), holder.ivRoundPic, options1);
            try {
                // sendtime is parsed as epoch milliseconds; anything unparsable, including null,
                // is shown as it stands, with null shown as empty.
                holder.tvTime.setText(DateUtil.getChatNiceDate(Long.parseLong(model.getSendtime())));
            } catch (NumberFormatException e) {
                holder.tvTime.setText(StringUtils.nullStrToEmpty(model.getSendtime()));
            }
            boolean picture = ChatTask.PICTURE.equals(model.getMsgtype());
            holder.ivPicture.setVisibility(picture ? View.VISIBLE : View.GONE);
            holder.tvContent.setVisibility(picture ? View.GONE : View.VISIBLE);
            // Rows are recycled, so the click listener is cleared first and only voice rows get
            // one back.
            holder.tvContent.setOnClickListener(null);
            if (picture) {
                imageLoader.displayImage(model.getContent(), holder.ivPicture, options1);
            } else if (ChatTask.AUDIO.equals(model.getMsgtype())) {
                // Resets a recycled row's text to the idle voice label.
                playStoped(holder.tvContent);
                holder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // v is tvContent, so the playback labels update this row's view.
                        play(v, model.getContent());
                    }
                });
            } else {
                holder.tvContent.setText(StringUtils.nullStrToEmpty(model.getContent()));
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvTime;
            final LinearLayout llBubbleRow;
            final LinearLayout llBubble;
            final RoundedImageView ivRoundPic;
            final TextView tvContent;
            final ImageView ivPicture;

            ViewHolder(View itemView) {
                super(itemView);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                llBubbleRow = (LinearLayout) itemView.findViewById(R.id.ll_bubble_row);
                llBubble = (LinearLayout) itemView.findViewById(R.id.ll_bubble);
                ivRoundPic = (RoundedImageView) itemView.findViewById(R.id.iv_round_pic);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
            }
        }
    }
}
