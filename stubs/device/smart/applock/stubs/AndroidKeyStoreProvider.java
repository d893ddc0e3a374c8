/*
 * Stand-in for the device's "AndroidKeyStore" security provider, which the JVM does not have: an
 * in-memory KeyStore and an AES KeyGenerator that takes a KeyGenParameterSpec and keeps the key
 * under the spec's alias. Only the members the app calls do anything; the rest are the abstract
 * methods Java requires. Installed by the tests, never by the app.
 */
package smart.applock.stubs;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AndroidKeyStoreProvider extends Provider {
	static final Map<String, Key> keys = new HashMap<String, Key>();

	public AndroidKeyStoreProvider() {
		super("AndroidKeyStore", 1.0, "in-memory stand-in for the device keystore");
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyGenerator.AES", Generator.class.getName());
	}

	/** Registers a fresh provider under "AndroidKeyStore", replacing one left by an earlier test. */
	public static void install() {
		Security.removeProvider("AndroidKeyStore");
		Security.addProvider(new AndroidKeyStoreProvider());
	}

	public static class Generator extends KeyGeneratorSpi {
		String alias;

		@Override
		protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
			alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
		}

		@Override
		protected SecretKey engineGenerateKey() {
			// Always 128-bit, whatever size the spec names; the device keystore honours the spec's
			// key size, and its keys do not expose their bytes as this SecretKeySpec does.
			byte[] bytes = new byte[16];
			new SecureRandom().nextBytes(bytes);
			SecretKey key = new SecretKeySpec(bytes, "AES");
			keys.put(alias, key);
			return key;
		}

		@Override protected void engineInit(SecureRandom random) { }
		@Override protected void engineInit(int keysize, SecureRandom random) { }
	}

	public static class Store extends KeyStoreSpi {
		@Override
		public Key engineGetKey(String alias, char[] password) {
			return keys.get(alias);
		}

		@Override
		public void engineLoad(InputStream stream, char[] password) {
		}

		@Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
		@Override public Certificate engineGetCertificate(String alias) { return null; }
		@Override public Date engineGetCreationDate(String alias) { return null; }
		@Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
		@Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
		@Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
		@Override public void engineDeleteEntry(String alias) { }
		@Override public Enumeration<String> engineAliases() { return null; }
		/**
		 * Always false, even for a stored alias, unlike the device keystore, which reports the
		 * keys it holds.
		 */
		@Override public boolean engineContainsAlias(String alias) { return false; }
		@Override public int engineSize() { return 0; }
		@Override public boolean engineIsKeyEntry(String alias) { return false; }
		@Override public boolean engineIsCertificateEntry(String alias) { return false; }
		@Override public String engineGetCertificateAlias(Certificate cert) { return null; }
		@Override public void engineStore(OutputStream stream, char[] password) { }
	}
}
