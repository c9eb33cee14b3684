/*
 * Sets up a result list backed by the shared document view model. After each edit of the search
 * box it runs a new name query and observes that query's results with this activity as lifecycle
 * owner, handing them to a ResultObserver together with the list's adapter.
 */
package com.solbevo.A1docscanner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.j;

import app.data.Document;
import app.data.DocumentViewModel;
import app.pdf.ResultObserver;
import app.pdf.list.DocumentListAdapter;

import java.util.List;

/**
 * Finds saved documents whose name holds the typed text, newest first.
 */
public class SearchableActivity extends j {

    public View emptyView;
    public RecyclerView recyclerView;
    public DocumentViewModel viewModel;
    public DocumentListAdapter adapter;
    public LiveData<List<Document>> results;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle(R.string.search_title);
        emptyView = findViewById(R.id.searchEmpty);
        recyclerView = findViewById(R.id.searchResults);
        viewModel = k().a(DocumentViewModel.class);
        adapter = new DocumentListAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        EditText searchText = findViewById(R.id.searchText);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed text is wrapped in % on both sides, which as a LIKE pattern matches it
                // anywhere in a name, so typing "voi" gives "%voi%" and finds "Invoice".
                results = viewModel.dao.searchByName("%" + s + "%");
                results.observe(SearchableActivity.this, new ResultObserver(SearchableActivity.this, adapter));
            }
        });
    }
}
