/*
 * Packages one document's insert as a Runnable, such as for the view model's executor; run() hands
 * it to the DAO's insert.
 */
package app.data;

public class InsertRunnable implements Runnable{
    public final DocumentViewModel viewModel;
    public final Document document;
    public InsertRunnable(DocumentViewModel viewModel, Document document){
        this.viewModel = viewModel;
        this.document = document;
    }
    @Override
    public void run() {
        viewModel.dao.insert(document);
    }
}
