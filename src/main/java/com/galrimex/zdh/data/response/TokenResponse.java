/*
 * Envelope whose data payload is a TsdToken; it adds no fields of its own.
 */
package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.http.TsdToken;

public class TokenResponse extends TResponse<TsdToken>{
}
