/*
 * Pairs a billing response code with a readable message for one operation.
 */
package com.jalbelor.pay;

/**
 * The outcome of a billing call: a response code of the billing service and a message.
 */
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		// Only code 0 counts as success. Canceled (1) and -1002 both read as failure.
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
