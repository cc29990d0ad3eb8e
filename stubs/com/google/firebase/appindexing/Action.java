// Stand-in for com.google.firebase.appindexing.Action of Firebase App Indexing
// (com.google.firebase:firebase-appindexing, served by no registry here): a user action on app content, made by
// builders.Actions.
package com.google.firebase.appindexing;

public interface Action {
}
