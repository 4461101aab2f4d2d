/*
 * Three callbacks keyed by request code: one produces a result and may throw either HttpException
 * type, two receive success or failure results.
 */
package com.zaldavik.doctorfamily.network.async;

import org.apache.http.HttpException;

public interface  OnDataListener {
	Object doInBackground(int requestCode, String id) throws HttpException,
			com.zaldavik.doctorfamily.network.http.HttpException;
	void onSuccess(int requestCode, Object result);
	void onFailure(int requestCode, int state, Object result);
}
