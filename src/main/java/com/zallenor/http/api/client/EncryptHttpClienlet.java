/*
 * Wraps the plain exchange of HttpClienlet in AES and Base64. The outgoing request is buffered,
 * encrypted with a cipher shared by every instance, Base64-encoded and written. The incoming body
 * is read in full, Base64-decoded, decrypted and handed to the response as a new in-memory stream.
 * The cipher is built once when the class loads, so all instances use the same key. The
 * constructors only forward to the superclass, wrapping host and port in an HTTP proxy where
 * given.
 */
package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.crypto.AESCipher;
import com.zallenor.utils.crypto.CryptoException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;

import org.apache.log4j.Logger;

public class EncryptHttpClienlet
	extends HttpClienlet
{
	private static final Logger	log		= Logger.getLogger(EncryptHttpClienlet.class);
	private static AESCipher cipher;
	/**
	 * Runs once at class load; getBytes uses the platform default charset, and a CryptoException
	 * is printed rather than rethrown.
	 */
	static
	{
		try
		{
			cipher = AESCipher.getInstance("AES_KEY_16_BYTES".getBytes());
			log.debug("cipher initialized.");
		}
		catch(CryptoException e)
		{
			e.printStackTrace();
		}
	}

	protected EncryptHttpClienlet(String url)
		throws MalformedURLException
	{
		super(url);
	}

	protected EncryptHttpClienlet(String url, String proxyhost, int proxyport)
		throws MalformedURLException
	{
		super(url, new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyhost, proxyport)));
	}

	protected EncryptHttpClienlet(String url, Proxy proxy)
		throws MalformedURLException
	{
		super(url, proxy);
	}

	@Override
	protected void sendRequest(HttpClienletRequest req, OutputStream out)
		throws APIException, IOException
	{
		// The whole request is buffered first because the cipher needs the complete plaintext
		// before anything goes on the wire.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		req.sendToOutputStream(baos);
		log.trace("tx xml:" + new String(baos.toByteArray(), "utf-8"));

		try
		{
			byte[] secret = Base64.encodeToByte(cipher.encrypt(baos.toByteArray()));
			log.trace("tx raw:" + new String(secret, "utf-8"));

			out.write(secret);
		}
		catch(CryptoException e)
		{
			throw new APIException(e);
		}
	}

	@Override
	protected void recvResponse(HttpClienletResponse rsp, InputStream in)
		throws APIException, IOException
	{
		// The body is read to its end before decoding, since Base64 text must be complete to
		// decode; any CryptoException is rethrown as an APIException.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		IOUtils.copyIO(in, baos);
		log.trace("rx raw:" + new String(baos.toByteArray(), "utf-8"));

		try
		{
			byte[] clear = cipher.decrypt(Base64.decodeFast(baos.toByteArray()));
			log.trace("rx xml:" + new String(clear, "utf-8"));

			rsp.readFromInputStream(new ByteArrayInputStream(clear));
		}
		catch(CryptoException e)
		{
			throw new APIException(e);
		}
	}
}
