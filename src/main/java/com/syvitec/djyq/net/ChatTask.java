/*
 * Wraps chat server calls: listing conversations, loading messages, marking them read, uploading
 * images and sending messages. Each method creates an AsyncTaskWrapper whose onGetData does
 * blocking HTTP through OkHttpUtil and returns the response text, and whose onParseJson maps such
 * text to an ApiResult list, model or status. sendMsg is the one multi-step path: for image and
 * voice messages it uploads the local file and then posts the message with the returned address in
 * place of the file path. Most methods pass the stored user id through StringUtils.nullStrToEmpty
 * before sending it.
 */
package com.syvitec.djyq.net;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.bean.Msg;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.net.utils.AsyncTaskWrapper;
import com.fu.fwbbaselibrary.net.utils.OkHttpUtil;
import com.fu.fwbbaselibrary.util.GsonUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.syvitec.djyq.bean.ChatMsgBean;
import com.syvitec.djyq.bean.ImageResult;
import com.syvitec.djyq.bean.MessageInfo;
import com.syvitec.djyq.bean.param.ChatSendMsgParamBean;
import com.syvitec.djyq.dao.UserDao;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatTask {

    /**
     * Message type values: VIDEO and CONSULTATION_BILL are numeric codes, while PICTURE, AUDIO and
     * TXT are words. sendMsg's switch handles only the last three.
     */
    public static final String VIDEO = "4";
    public static final String CONSULTATION_BILL = "5";
    public static final String PICTURE = "image";
    public static final String AUDIO = "voice";
    public static final String TXT = "text";

    /**
     * 获取聊天列表
     */
    public static void getChatList(final int pagesize, final int page, ApiCallBack<List<ChatMsgBean>> callBack){
        new AsyncTaskWrapper<List<ChatMsgBean>>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/ChatsService/getchatslist";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid", StringUtils.nullStrToEmpty(UserDao.getUserId()));
                paramp.put("pagesize",String.valueOf(pagesize));
                paramp.put("page",String.valueOf(page));
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createByMsgWithList(jsonStr, new TypeToken<Msg<List<ChatMsgBean>>>(){});
            }
        }.execute();
    }

    /**
     * 发送消息
     */
    public static void sendMsg(final ChatSendMsgParamBean paramBean, ApiCallBack callBack){
        new AsyncTaskWrapper<Status>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/ChatsService/sendmessage";
                // The user id is written into the caller's bean, so the same object carries it
                // after the call.
                paramBean.setUserid(UserDao.getUserId());
                String imgjsonstr = "";
                // The message type picks the path. A msgtype other than TXT, PICTURE or AUDIO
                // leaves imgjsonstr as "", and that empty string is returned.
                switch (paramBean.getMsgtype()){
                    case ChatTask.TXT:
                        // Text messages are posted as the whole bean serialized to JSON.
                        imgjsonstr = OkHttpUtil.postSync(url, GsonUtil.toJson(paramBean));
                        break;
                    case ChatTask.PICTURE:
                    case ChatTask.AUDIO:
                        // 先上传文件，再把返回的地址作为消息内容发送
                        imgjsonstr = OkHttpUtil.postSyncFileForm(AppConstants.HOST_UPLOADIMAGE_URL,new File(paramBean.getContent()));
                        ImageResult imgResult = GsonUtil.fromJson(imgjsonstr,ImageResult.class);
                        // The message is posted only when the upload response has state 1.
                        // Otherwise the upload response text is returned and parsed as the send
                        // status.
                        if(imgResult.getState() == 1){
                            // Content changes from the local file path to the server-returned
                            // address before the message is posted.
                            paramBean.setContent(imgResult.getImg());
                            imgjsonstr = OkHttpUtil.postSync(url,GsonUtil.toJson(paramBean));
                        }
                        break;
                }

                return imgjsonstr;
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createBySimpleStatus(jsonStr);
            }
        }.execute();
    }



    /**
     * 上传图片
     */
    public static void uploadImage(final String filename, ApiCallBack<ImageResult> callBack){
        new AsyncTaskWrapper<ImageResult>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/api/uploadimg.php";
                return OkHttpUtil.postSyncFileForm(url,new File(filename));
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createBySimpleModel(jsonStr, ImageResult.class);
            }
        }.execute();
    }

    /**
     * 获取聊天对话
     */
    public static void findChatList(final String timestamp,final String companyid, final String pagesize, final String page, ApiCallBack<List<MessageInfo>> callBack){
        new AsyncTaskWrapper<List<MessageInfo>>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/ChatsService/getchats";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid", StringUtils.nullStrToEmpty(UserDao.getUserId()));
                paramp.put("companyid",companyid);
                paramp.put("pagesize",pagesize);
                paramp.put("page",page);
                paramp.put("timestamp", StringUtils.nullStrToEmpty(timestamp));
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createByMsgWithList(jsonStr, new TypeToken<Msg<List<MessageInfo>>>(){});
            }
        }.execute();
    }


    /**
     * 根据更新时间cdate设置已读
     */
    public static void setReadByTime(final String companyid,final String timestamp,ApiCallBack callBack){
        new AsyncTaskWrapper<Status>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/ChatsService/setreadbytime";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid",StringUtils.nullStrToEmpty(UserDao.getUserId()));
                paramp.put("companyid",companyid);
                paramp.put("timestamp",StringUtils.nullStrToEmpty(timestamp));
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createBySimpleStatus(jsonStr);
            }
        }.execute();
    }

    /**
     * 根据id设置已读
     */
    public static void setReadById(final String id,final String companyid,ApiCallBack callBack){
        new AsyncTaskWrapper<Status>(callBack){
            @Override
            public String onGetData() throws MyException {
                // Unlike the other chat calls, this endpoint is under CompanyService rather than
                // ChatsService.
                String url = AppConstants.HOST_URL+"/CompanyService/setreadbyid";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid",StringUtils.nullStrToEmpty(UserDao.getUserId()));
                paramp.put("companyid",companyid);
                paramp.put("id",id);
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createBySimpleStatus(jsonStr);
            }
        }.execute();
    }

}
