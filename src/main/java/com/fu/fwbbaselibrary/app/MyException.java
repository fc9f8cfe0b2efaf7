/*
 * Wraps failures from network, parsing and file work in one checked exception carrying a byte type
 * category and an int code. Construction goes through static factories: the named ones fix the
 * type directly with code 0, while the exception overloads derive the type from the cause's class
 * and then let the code override it. Every construction logs through Logger. ApiCallBack2 switches
 * on getType to pick the message shown to the user.
 */
package com.fu.fwbbaselibrary.app;

import com.fu.fwbbaselibrary.util.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class MyException extends Exception {
	// 数据网络异常
	public static final byte TYPE_NETWORK = 1;
	// socket异常
	public static final byte TYPE_SOCKET = 2;
	// 返回结果异常
	public static final byte TYPE_HTTP_CODE = 3;
	// httpclient异常
	public static final byte TYPE_HTTP_ERROR = 4;
	// xml解析异常
	public static final byte TYPE_XML = 5;
	// io异常
	public static final byte TYPE_IO = 6;
	// 运行时异常
	public static final byte TYPE_RUN = 7;
	// json异常
	public static final byte TYPE_JSON = 8;
	// 没有找到文件异常
	public static final byte TYPE_FILENOTFOUND = 9;
	// socket Timeout异常
	public static final byte TYPE_TIMEOUT = 10;
	//404找不到接口
	public static final byte TYPE_404 = 11;
	//500服务器异常
	public static final byte TYPE_500 = 12;
    //暂无数据
    public static final byte TYPE_NODATA = 13;
	//400异常
	public static final byte TYPE_400 = 14;

	

    // 记录Exception异常类型
	private byte type;
    // 记录异常code
	private int code;

	/**
	 * Used by the named factories, which pass code 0 and an explicit type, so no derivation
	 * happens here.
	 */
	private MyException(byte type, int code, Exception excp) {
		super(excp);
        if(excp != null){
            Logger.i("MyException", "MyException1_code="+code+"\nException="+excp.getLocalizedMessage());
        } else {
            Logger.i("MyException", "MyException1_code="+code);
        }
        this.type = type;
		this.code = code;
	}

	/**
	 * Derives the type in three stages, each able to override the one before: cause class, then
	 * code range, then exact code.
	 */
	private MyException(int code, Exception excp) {
		super(excp);
        if(excp != null){
            Logger.i("MyException", "MyException_code="+code + "  Exception="+excp.getLocalizedMessage());
            // ConnectException is a SocketException and SocketException is an IOException, so the
            // narrower checks must run before the broader ones or they would never match.
            if(excp instanceof UnknownHostException || excp instanceof ConnectException){
                type = TYPE_NETWORK;
            } else if(excp instanceof SocketTimeoutException) {
                type = TYPE_TIMEOUT;
            } else if(excp instanceof SocketException){
                type = TYPE_SOCKET;
            } else if(excp instanceof IOException){
                type = TYPE_IO;
            } else {
                type = TYPE_RUN;
            }
        } else {
            Logger.i("MyException", "MyException2_code="+code);
            // With no cause the type starts as TYPE_500 unless the code changes it.
            type = TYPE_500;
        }

        // A code of exactly 500 is outside both ranges and keeps the cause-derived type until the
        // switch below sets TYPE_500.
        if((code>=400)&&(code<500)) {
            type = TYPE_400;
        }else if(code>500){
            type=TYPE_500;
        }
		// Exact codes win last. Code 408 first becomes TYPE_400 from the range and then
		// TYPE_TIMEOUT here, 404 with an IOException cause ends as TYPE_404, and codes 100 to 103
		// map to file, xml, json and network.
		switch (code) {
            case 103:
                type = TYPE_NETWORK;
                break;
            case 408:
				type = TYPE_TIMEOUT;
				break;
			case 404:
                type = TYPE_404;
				break;
			case 500:
				type = TYPE_500;
				break;
			case 100:
				type = TYPE_FILENOTFOUND;
				break;
			case 101:
				type = TYPE_XML;
				break;
			case 102:
				type = TYPE_JSON;
				break;
		}

		this.code = code;
	}
	/**
	 * 异常错误码
     */
	public int getCode() {
		return this.code;
	}
    /**
     * 异常类型
     */
	public int getType() {
		// The byte is widened to int so callers can switch on it with the byte constants as case
		// labels.
		return this.type;
	}

    /**
     * 实例化异常方法
     */
	public static MyException exception(int code, Exception e) {
        Logger.i("exception(int code, Exception e)");
		return new MyException(code, e);
	}
	public static MyException exception(Exception e) {
        Logger.i("exception( Exception e)");
		// Code 0 matches neither the ranges nor the switch, so the cause's class alone sets the
		// type.
		return new MyException(0, e);
	}

    public static MyException exception(int errcode) {
        Logger.i("exception( int errcode)");
        // A null cause gives TYPE_500 by default, so exception(0) is TYPE_500 while exception(102)
        // becomes TYPE_JSON.
        return new MyException(errcode, null);
    }

    /**
     * 实例化网络异常<br/>
     * 类型为TYPE_NETWORK
     */
    public static MyException network(Exception e) {
        Logger.i("MyException network");
		return new MyException(TYPE_NETWORK, 0, e);
	}

    /**
     * 实例化文件没找到异常<br/>
     * 类型为TYPE_FILENOTFOUND
     */
	public static MyException file(Exception e) {
        Logger.i("MyException TYPE_FILENOTFOUND");
		return new MyException(TYPE_FILENOTFOUND, 0, e);
	}

    /**
     * 实例化XML解析异常<br/>
     * 类型为TYPE_XML
     */
	public static MyException xml(Exception e) {
        Logger.i("MyException TYPE_XML");
		return new MyException(TYPE_XML, 0, e);
	}

    /**
     * 实例化json解析异常<br/>
     * 类型为TYPE_JSON
     */
	public static MyException json(Exception e) {
        Logger.i("MyException TYPE_JSON");
		return new MyException(TYPE_JSON, 0, e);
	}

    /**
     * 实例化运行时异常<br/>
     * 类型为TYPE_RUN
     */
    public static MyException run(Exception e) {
        Logger.i("MyException TYPE_RUN");
        return new MyException(TYPE_RUN, 0, e);
    }

    /**
     * 实例化暂无数据异常<br/>
     * 类型为TYPE_NODATA
     */
    public static MyException noData(Exception e) {
        Logger.i("MyException TYPE_NODATA");
        return new MyException(TYPE_NODATA,0,e);
    }
}
