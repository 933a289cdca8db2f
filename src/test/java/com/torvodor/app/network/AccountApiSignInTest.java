package com.torvodor.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import accountserver.AccountServer;

import com.google.gson.GsonBuilder;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sign-in over the app's account API client against the account server stand-in on loopback. */
public class AccountApiSignInTest {
    private AccountServer server;
    private NumeraWebApi api;

    @Before
    public void setUp() throws Exception {
        server = new AccountServer(new AccountServer.Settings()).start();
        api = ApiClients.numeraWebApi(ApiClients.httpClient("Android/15/FSLL/2.13.0.11566"),
                ApiClients.numeraBaseUrl(null, server.baseUrl()), new GsonBuilder());
        NumeraWebApi.RegisterParameters register = new NumeraWebApi.RegisterParameters();
        fill(register);
        register.userName = register.email = "ann@example.test";
        register.password = "Secret-Pass-1";
        register.firstName = "Ann";
        register.lastName = "Lee";
        register.country = "CN";
        register.dateOfBirth = new LocalDate(1990, 3, 9);
        register.applicationId = "device-1";
        assertEquals(0, api.register(register).blockingFirst().getStatus());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInReturnsTokenAndProfileAndWrongPasswordIsStatus25() {
        NumeraWebApi.NumeraResponse<NumeraWebApi.AuthenticationResult> ok = api.authenticate(login("Secret-Pass-1")).blockingFirst();
        assertEquals(0, ok.getStatus());
        assertNotNull(ok.getResult().userToken);
        assertEquals(new LocalDate(1990, 3, 9), ok.getResult().dateOfBirth);

        assertEquals(25, api.authenticate(login("wrong")).blockingFirst().getStatus());
    }

    private static NumeraWebApi.AuthenticateParameters login(String password) {
        NumeraWebApi.AuthenticateParameters parameters = new NumeraWebApi.AuthenticateParameters();
        fill(parameters);
        parameters.userName = "ann@example.test";
        parameters.password = password;
        parameters.applicationId = "device-1";
        return parameters;
    }

    private static void fill(NumeraWebApi.BaseApiParameters parameters) {
        parameters.domain = "TorvoDor";
        parameters.gatewayType = "TorvoDorAndroid";
    }
}
