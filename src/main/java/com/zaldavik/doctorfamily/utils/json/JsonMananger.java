/*
 * Wraps fastjson to convert between JSON text and Java objects. One method parses an object,
 * another parses a JSON array into a list of a given element class, and a third serializes any
 * object back to a string and logs it.
 */
package com.zaldavik.doctorfamily.utils.json;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.zaldavik.doctorfamily.network.http.HttpException;

import java.util.List;

public class JsonMananger {

	static{
		// Runs once when the class loads, before any conversion here. It sets a global fastjson
		// option, so it also affects every other caller of the library in the process.
		TypeUtils.compatibleWithJavaBean = true;  	
	}
	
	/**
	 * 将json字符串转换成实体对象
	 * 
	 * @param json
	 * @param clazz
	 * @return
	 * @throws HttpException
	 */
	public static <T> T jsonToBean(String json, Class<T> clazz) throws HttpException {
		// Delegates straight to fastjson, so any parse failure surfaces as that library's own
		// runtime exception.
		return JSON.parseObject(json, clazz);
	}

	public static <T> List<T> jsonToList(String json, Class<T> clazz) throws HttpException{
		
		// The JSON text must be an array; each element is bound to clazz.
		return JSON.parseArray(json, clazz);
	}
	
	
  private static final String tag = JsonMananger.class.getSimpleName();

	/**
	 * 将实体对象转换成json串
	 * 
	 * @param bean
	 * @return String类型的json串
	 * @throws HttpException
	 */
	public static String beanToJson(Object bean) throws HttpException {
		String jsonStr = JSON.toJSONString(bean);
		// Every serialized string is written to the log at error level.
		Log.e(tag, "beanToJson: "+jsonStr );
		return jsonStr;
	}

}
